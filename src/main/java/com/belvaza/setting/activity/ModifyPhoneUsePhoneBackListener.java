/*
 * Back-button handler for the screen that modifies the phone by SMS; a click only finishes that
 * activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class ModifyPhoneUsePhoneBackListener implements View.OnClickListener {

	final ModifyPhoneUsePhoneAcivity activity;

	ModifyPhoneUsePhoneBackListener(ModifyPhoneUsePhoneAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
