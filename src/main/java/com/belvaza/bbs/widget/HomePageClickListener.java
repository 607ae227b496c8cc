/*
 * Opens HomePageActivity for the author of a topic detail, starting it from the info view's
 * context with the detail's user id as the "user_id" extra.
 */
package com.belvaza.bbs.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.rest.entities.bbs.TopicDetailResult;

class HomePageClickListener implements View.OnClickListener {
    final TopicInfoViewNew infoView;
    final TopicDetailResult detail;

    HomePageClickListener(TopicInfoViewNew topicInfoView, TopicDetailResult topicDetailResult) {
        infoView = topicInfoView;
        detail = topicDetailResult;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(infoView.getContext(), HomePageActivity.class);
        // "user_id" is the same extra key that the other profile-opening clicks in these widgets
        // use.
        intent.putExtra("user_id", detail.getUserId());
        infoView.getContext().startActivity(intent);
    }
}
