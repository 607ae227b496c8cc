/*
 * Click handler that requests an SMS code for the screen's current mobile with type 1 and scene
 * change_phone_old, then attaches the callback that reports the result.
 */
package com.belvaza.setting.activity;

import android.view.View;

import com.belvaza.basebusiness.business.LoginManager;

class ModifyPhoneUsePhoneSmsClickListener implements View.OnClickListener {

	final ModifyPhoneUsePhoneAcivity activity;

	ModifyPhoneUsePhoneSmsClickListener(ModifyPhoneUsePhoneAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new LoginManager is created for each click, so every request gets its own callback.
		LoginManager manager = new LoginManager();
		manager.requestVerificationCode(activity.mobile, 1, "change_phone_old");
		manager.setVerifyCallback(new ModifyPhoneUsePhoneSmsCallback(this));
	}
}
