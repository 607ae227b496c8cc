/*
 * Handles the reply after the password check on the phone change screen. Success opens the new
 * phone entry screen. Errors are turned into failures, which show the message as a toast. The
 * reply body is parsed as DefaultResponseData.
 */
package com.belvaza.setting.activity;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class ModifyPhoneUsePwdSuccessCallback implements ResponseCallback<DefaultResResult> {
	ModifyPhoneUsePwdSuccessCallback(ModifyPhoneUsePwdAcivity activity) {
		this.activity = activity;
	}

	/**
	 * The result is not read, because reaching onSuccess is enough to move on. This screen is not
	 * finished here.
	 */
	public void openNewPhoneSetting(DefaultResResult result) {
		Intent intent = new Intent(activity, SettingNewPhoneAcivity.class);
		activity.startActivity(intent);
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onError(Exception error) {
		onFailure(error.getMessage());
	}

	@Override
	public void onFailure(String message) {
		activity.showToast(message);
	}

	@Override
	public void onSuccess(DefaultResResult result) {
		openNewPhoneSetting(result);
	}

	final ModifyPhoneUsePwdAcivity activity;
}
