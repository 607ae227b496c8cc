/*
 * Click handler that closes the activity's school dialog and takes no other action.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;

/**
 * 取消弹窗按钮事件
 * 
 * @type ProfileCancelListener
 */
class ProfileCancelListener implements View.OnClickListener {
	final MyProfileActivity activity;

	ProfileCancelListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.schoolDialog.dismiss();
	}
}
