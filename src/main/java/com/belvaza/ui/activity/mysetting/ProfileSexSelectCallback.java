/*
 * Passes either choice made in the sex dialog on to the activity's updateSex method.
 */
package com.belvaza.ui.activity.mysetting;

/**
 * 选择男女后的回调
 * 
 * @type ProfileSexSelectCallback
 */
class ProfileSexSelectCallback implements SexSelectDialog.SexSelectListener {
	final MyProfileActivity activity;

	ProfileSexSelectCallback(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMaleSelected() {
		activity.updateSex("");
	}

	@Override
	public void onFemaleSelected() {
		activity.updateSex("");
	}
}
