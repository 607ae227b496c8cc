/*
 * Opens a circle member's home page on tap. It logs the user id, then starts HomePageActivity from
 * the members widget's context, carrying that id as the "user_id" extra.
 */
package com.belvaza.interest.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.interest.model.InterestCircleUser;
import com.belvaza.utils.LogUtil2;

class CircleMemberClickListener implements View.OnClickListener {

    final InterestCircleMembersWidget widget;
    final InterestCircleUser user;

    CircleMemberClickListener(InterestCircleMembersWidget widget, InterestCircleUser user) {
        this.widget = widget;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        LogUtil2.info("打开好友主页：" + user.getUserId());
        Intent intent = new Intent(widget.getContext(), HomePageActivity.class);
        // The extra key is a plain string literal, so anything reading this intent has to use the
        // same "user_id" key.
        intent.putExtra("user_id", this.user.getUserId());
        widget.getContext().startActivity(intent);
    }

}
