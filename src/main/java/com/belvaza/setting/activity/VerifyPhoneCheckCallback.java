/*
 * Checks the SMS code in the password flow. Code 0 re-enables resend and opens the new password
 * screen with the password given at construction, while other codes show the server's message.
 * Errors and failures reset the code boxes and show their message.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

class VerifyPhoneCheckCallback implements ResponseCallback<DefaultResResult> {
	VerifyPhoneCheckCallback(VerifyPhoneActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	public void onVerifyCodeResult(DefaultResResult result) {
		if (result.getCode_() == 0) {
			activity.enableResend();
			SettingNewPwdAcivity.startWithSmsCode(activity, password);
		} else {
			activity.showToast(result.getMessage_());
		}
		// The reset comes after the branch, so it runs both when moving on and when the code was
		// rejected.
		activity.codeInput.resetCode();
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
		activity.codeInput.resetCode();
		activity.showToast(message);
	}

	@Override
	public void onSuccess(DefaultResResult result) {
		onVerifyCodeResult(result);
	}

	final VerifyPhoneActivity activity;
	final String password;
}
