/*
 * Receives the outcome of an SMS code request made from the phone check screen. A sent code shows
 * a toast and opens verification for the captured number in the default-password scene. A failure
 * toasts the error.
 */
package com.belvaza.setting.activity;

import com.belvaza.basebusiness.business.LoginManager;

class CheckPhoneSmsCallback implements LoginManager.VerificationCallback {

	final CheckPhoneActivity activity;

	final String phoneNumber;

	CheckPhoneSmsCallback(CheckPhoneActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onVerifyCodeSent(int expireTime) {
		activity.showToast("发送短信验证码成功");
		VerifyPhoneActivity.start(activity, phoneNumber, VerifyPhoneActivity.SCENE_DEFAULT_PWD);
	}

	@Override
	public void onVerifyCodeFailed(String error) {
		activity.showToast(error);
	}
}
