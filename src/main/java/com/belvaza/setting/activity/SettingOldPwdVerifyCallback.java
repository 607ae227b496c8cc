/*
 * Handles the check of the old password. A reply with code 0 opens the new password screen with
 * the passwords held by the activity's pwdHelper. Any other code shows the server's message, and
 * errors or failures show their own message.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class SettingOldPwdVerifyCallback implements ResponseCallback<DefaultResResult> {
	SettingOldPwdVerifyCallback(SettingOldPwdAcivity activity) {
		this.activity = activity;
	}

	public void onOldPwdVerified(DefaultResResult result) {
		// A reply can reach onSuccess and still carry a nonzero code, so the code is checked here.
		if (result.getCode_() == 0) {
			SettingNewPwdAcivity.startWithPwdList(activity, activity.pwdHelper.getPasswords());
		} else {
			activity.showToast(result.getMessage_());
		}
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
		onOldPwdVerified(result);
	}

	final SettingOldPwdAcivity activity;
}
