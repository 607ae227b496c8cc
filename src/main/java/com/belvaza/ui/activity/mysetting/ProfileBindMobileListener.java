/*
 * Confirm action of the bind-mobile dialog: it opens the phone number input screen with a bind
 * flag, then closes the dialog.
 */
package com.belvaza.ui.activity.mysetting;

import android.content.Intent;
import android.view.View;

import com.beldatix.common.utils.AppUtils;
import com.belvaza.ui.activity.Register_InputPhoneNumActivity;

class ProfileBindMobileListener implements View.OnClickListener {
	final MyProfileActivity activity;

	ProfileBindMobileListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The application context is used only to build the component; the start itself goes
		// through the activity via AppUtils.
		intent.setClass(activity.getApplicationContext(), Register_InputPhoneNumActivity.class);
		// Sent as a boolean extra under this literal key, which the receiving screen must read
		// with the same name.
		intent.putExtra("BUNDLE_KEY_BIND_MOBILE", true);
		AppUtils.startActivity(activity, intent);
		
		activity.bindMobileDialog.dismiss();
	}
}
