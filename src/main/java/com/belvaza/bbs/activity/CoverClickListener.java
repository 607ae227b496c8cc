/*
 * Handles a tap on the profile cover the same way the avatar is handled. A visitor previews the
 * cover picture, while the owner, or any viewer when userFlag is set, gets a menu that leads to
 * cover cropping through CoverMenuClickListener.
 */
package com.belvaza.bbs.activity;

import android.support.v7.app.AlertDialog;

import com.belvaza.bbs.adapter.UserBbsListAdapter;

class CoverClickListener implements UserBbsListAdapter.OnCoverClickListener {
    final HomePageActivity activity;

    CoverClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The preview is shown only when the viewed user is someone else and userFlag is false.
        if (activity.loginUser.getId().longValue() != activity.userId && !activity.userFlag) {
            String avatar = activity.listAdapter.getUserInfo().getUserCoverPic();
            activity.previewImage(avatar);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(activity.coverMenuItems, new CoverMenuClickListener(this));
            builder.show();
        }
    }
}
