/*
 * Receives the result of the old-phone SMS request and reaches the screen through the click
 * listener it holds. A sent code opens verification for that screen's current mobile in the
 * old-phone scene. A failure toasts the error.
 */
package com.belvaza.setting.activity;

import com.belvaza.basebusiness.business.LoginManager;

class ModifyPhoneUsePhoneSmsCallback implements LoginManager.VerificationCallback {

	/**
	 * This field holds the click listener, not a screen; the screen is its activity field.
	 */
	final ModifyPhoneUsePhoneSmsClickListener activity;

	ModifyPhoneUsePhoneSmsCallback(ModifyPhoneUsePhoneSmsClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyCodeSent(int expireTime) {
		activity.activity.showToast("发送短信验证码成功");
		VerifyPhoneActivity.start(activity.activity, activity.activity.mobile, VerifyPhoneActivity.SCENE_OLD_PHONE);
	}

	@Override
	public void onVerifyCodeFailed(String error) {
		activity.activity.showToast(error);
	}
}
