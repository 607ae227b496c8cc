/*
 * Opens FollowAcivity for the viewed user with choice 1, passing userId and the sex taken from the
 * adapter's user info.
 */
package com.belvaza.bbs.activity;

import android.content.Intent;
import android.view.View;

import com.belvaza.follow.activity.FollowAcivity;

class FollowingClickListener implements View.OnClickListener {
	final HomePageActivity activity;

	FollowingClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FollowAcivity.class);
		intent.putExtra("userId", activity.userId);
		// This listener sends choice 1; FollowerClickListener sends 0 to the same screen.
		intent.putExtra("choice", 1);
		intent.putExtra("sex", activity.listAdapter.getUserInfo().getSex());
		activity.startActivity(intent);
	}

}
