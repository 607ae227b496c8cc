/*
 * Opens FollowAcivity for the viewed user, passing userId, choice 0, and the sex from the user
 * info that UserInfoCallback stored in the adapter.
 */
package com.belvaza.bbs.activity;

import android.content.Intent;
import android.view.View;

import com.belvaza.follow.activity.FollowAcivity;

class FollowerClickListener implements View.OnClickListener {
	final HomePageActivity activity;

	FollowerClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FollowAcivity.class);
		intent.putExtra("userId", activity.userId);
		// This listener sends choice 0; FollowingClickListener opens the same screen with 1.
		intent.putExtra("choice", 0);
		intent.putExtra("sex", activity.listAdapter.getUserInfo().getSex());
		activity.startActivity(intent);
	}

}
