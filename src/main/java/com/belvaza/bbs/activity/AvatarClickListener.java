/*
 * Handles a tap on the profile avatar. A visitor gets a full-size preview of the picture, while
 * the owner gets a menu that leads to avatar cropping through AvatarMenuClickListener.
 */
package com.belvaza.bbs.activity;

import android.support.v7.app.AlertDialog;

import com.belvaza.bbs.adapter.UserBbsListAdapter;

class AvatarClickListener implements UserBbsListAdapter.OnAvatarClickListener {
	final HomePageActivity activity;

	AvatarClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		// The preview is shown only when the viewed userId differs from the logged-in user's id
		// and userFlag is false; in every other case the menu opens.
		if (activity.loginUser.getId().longValue() != activity.userId
				&& !activity.userFlag) {
			String avatar = activity.listAdapter.getUserInfo().getCustomPic();
			activity.previewImage(avatar);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setItems(activity.avatarMenuItems, new AvatarMenuClickListener(this));
			builder.show();
		}
	}
}
