/*
 * Reacts to a code being sent: way 1 shows a toast and restarts the resend view, way 2 only shows
 * a toast, and other values show nothing. Failures only show the message.
 */
package com.belvaza.setting.activity;

import com.belvaza.basebusiness.business.LoginManager;

class VerifyPhoneSmsCallback implements LoginManager.VerificationCallback {
	VerifyPhoneSmsCallback(VerifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyCodeSent(int way) {
		if (way == 1) {
			activity.showToast("发送短信验证码成功");
			activity.resetResendView();
		} else if (way == 2) {
			activity.showToast("发送语音验证码成功");
		}
		// Boxes that already hold digits are left as they are; only empty input is reset.
		if (!activity.codeInput.hasInput())
			activity.codeInput.resetCode();
	}

	@Override
	public void onVerifyCodeFailed(String message) {
		activity.showToast(message);
	}

	final VerifyPhoneActivity activity;
}
