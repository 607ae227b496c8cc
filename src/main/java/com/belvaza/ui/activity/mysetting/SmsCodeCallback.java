/*
 * After an SMS code is sent, shows a toast, sets the countdown to 90, disables the send button and
 * starts a CountdownThread on the activity; a failure only shows the message.
 */
package com.belvaza.ui.activity.mysetting;

import com.belvaza.basebusiness.business.LoginManager;

/**
 * 发送短信验证码回调
 * 
 * @type SmsCodeCallback
 */
class SmsCodeCallback implements LoginManager.VerificationCallback {
	final ModifyMobileActivity activity;

	SmsCodeCallback(final ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyCodeSent(int length) {
		activity.showToastMessage("发送短信验证码成功");
		// The length argument is not read, and the countdown always starts at 90.
		activity.countdown = 90;
		activity.sendCodeView.setEnabled(false);
		activity.new CountdownThread().start();
	}

	@Override
	public void onVerifyCodeFailed(String message) {
		activity.showToastMessage(message);
	}
}
