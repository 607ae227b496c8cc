/*
 * Click handler for the author area of a topic card. If the card item has a user, it records
 * behavior event 3 for the item through BehaviorLogger, then opens HomePageActivity with that
 * user's id. An item with no user does nothing.
 */
package com.belvaza.bbs.widget;

import android.view.View;

import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.bbs.model.TopicCardResult;
import com.belvaza.service.BehaviorLogger;

class AuthorClickListener implements View.OnClickListener {
    final TopicCardWidget widget;
    final TopicCardResult.TopicCardItem item;

    AuthorClickListener(TopicCardWidget topicCardWidget, TopicCardResult.TopicCardItem topicCardItem) {
        widget = topicCardWidget;
        item = topicCardItem;
    }

    /*
     *话题卡片点击事件处理
     */
    @Override
    public void onClick(View v) {
        if(item.getUser() != null){
            BehaviorLogger logger = new BehaviorLogger(widget.getContext());
            logger.record(item, 3);
            HomePageActivity.start(widget.getContext(), item.getUser().getUserId());
        }

    }
}
