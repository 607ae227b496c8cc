/*
 * Confirm action of the school dialog: it closes the dialog first, then opens the school selection
 * screen with the activity and the value 6 as arguments.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;

import com.belvaza.ui.activity.Register_SelectSchool1Activity;

/**
 * 修改学校选择
 * 
 * @type ProfileSchoolSelectListener
 */
class ProfileSchoolSelectListener implements View.OnClickListener {
	final MyProfileActivity activity;

	ProfileSchoolSelectListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.schoolDialog.dismiss();
		Register_SelectSchool1Activity.start(activity,
				6);
	}
}
