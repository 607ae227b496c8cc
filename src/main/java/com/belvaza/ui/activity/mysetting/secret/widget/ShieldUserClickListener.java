/*
 * Opens a shielded user's home page when that user's avatar is tapped. It starts HomePageActivity
 * with the user's id stored under the "user_id" extra, using the owning widget's context.
 */
package com.belvaza.ui.activity.mysetting.secret.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;
import com.belvaza.utils.LogUtil2;

class ShieldUserClickListener implements View.OnClickListener {
    final ShieldUserMemberWidget owner;
    final ShieldUser user;

    ShieldUserClickListener(ShieldUserMemberWidget widget, ShieldUser shieldUser) {
        this.owner = widget;
        this.user = shieldUser;
    }

    @Override
    public void onClick(View v) {
        LogUtil2.log("打开好友主页：" + this.user.getUserId());
        Intent intent = new Intent(this.owner.getContext(), HomePageActivity.class);
        // The receiving activity must read the id under this same key.
        intent.putExtra("user_id", this.user.getUserId());
        // The activity is started from the widget's own context rather than from a context passed
        // in.
        this.owner.getContext().startActivity(intent);
    }
}
