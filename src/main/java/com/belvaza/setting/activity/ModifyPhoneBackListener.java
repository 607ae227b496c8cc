/*
 * Back-button handler for the phone modification screen; any click just finishes that activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class ModifyPhoneBackListener implements View.OnClickListener {

	final ModifyPhoneAcivity activity;

	ModifyPhoneBackListener(ModifyPhoneAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
