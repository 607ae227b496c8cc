/*
 * Reports the result of a voice verification request with a toast; unlike SmsCodeCallback, it
 * starts no countdown and does not touch the send button.
 */
package com.belvaza.ui.activity.mysetting;

import com.belvaza.basebusiness.business.LoginManager;

class VoiceCodeCallback implements LoginManager.VerificationCallback {
	final ModifyMobileActivity activity;

	VoiceCodeCallback(final ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyCodeSent(int length) {
		activity.showToastMessage("发送语音验证码成功");
	}

	@Override
	public void onVerifyCodeFailed(String message) {
		activity.showToastMessage(message);
	}
}
