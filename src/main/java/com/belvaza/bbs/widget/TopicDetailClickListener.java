/*
 * Opens the topic detail screen for a topic card, starting TopicDetailActivity with the intent it
 * builds from the item's id and title.
 */
package com.belvaza.bbs.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.bbs.model.TopicCardResult;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.ui.activity.bbs.TopicDetailActivity;

class TopicDetailClickListener implements View.OnClickListener {
    final TopicCardWidget widget;
    final TopicCardResult.TopicCardItem item;

    TopicDetailClickListener(TopicCardWidget topicCardWidget, TopicCardResult.TopicCardItem topicCardItem) {
        widget = topicCardWidget;
        item = topicCardItem;
    }

    /**
     * 打开话题详情界面
     */
    @Override
    public void onClick(View v) {
        BehaviorLogger logger = new BehaviorLogger(widget.getContext());
        // Event type 1 is recorded before the activity starts, so the click is logged even if
        // starting the activity throws.
        logger.record(item, 1);

        Intent intent = TopicDetailActivity.createIntent(widget.getContext(), item.getId(), item.getTitle());
        widget.getContext().startActivity(intent);
    }
}
