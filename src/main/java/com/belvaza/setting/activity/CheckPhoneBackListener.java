/*
 * Back-button handler for the phone check screen; any click just finishes that activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class CheckPhoneBackListener implements View.OnClickListener {

	final CheckPhoneActivity activity;

	CheckPhoneBackListener(CheckPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
