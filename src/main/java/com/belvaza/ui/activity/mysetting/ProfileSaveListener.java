/*
 * Click handler that calls saveProfile and then finish on the activity, so the save always runs
 * before the screen closes.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;

class ProfileSaveListener implements View.OnClickListener {
	final MyProfileActivity activity;

	ProfileSaveListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveProfile();
		activity.finish();
	}
}
