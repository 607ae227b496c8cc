/*
 * Click handler that opens the phone-number input screen with the bind-mobile flag set, then
 * closes the bind-mobile dialog.
 */
package com.belvaza.setting.activity;

import android.content.Intent;
import android.view.View;

import com.beldatix.common.utils.AppUtils;
import com.belvaza.ui.activity.Register_InputPhoneNumActivity;

class BindMobileClickListener implements View.OnClickListener {

	final AccountsecuritySetActivity activity;

	BindMobileClickListener(AccountsecuritySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The intent targets the application context, but AppUtils starts it from the activity
		// itself.
		intent.setClass(activity.getApplicationContext(), Register_InputPhoneNumActivity.class);
		intent.putExtra("BUNDLE_KEY_BIND_MOBILE", true);
		AppUtils.startActivity(activity, intent);
		// The dialog is closed only after the new screen has been requested.
		activity.bindDialog.dismiss();
	}
}
