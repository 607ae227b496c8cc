/*
 * Drives the verification-code button countdown: each message with what 1 writes the activity's
 * current countdown value to the button, and at zero restores the resend label, re-enables the
 * button and allows resending.
 */
package com.belvaza.ui.activity.mysetting;

import android.os.Handler;
import android.os.Message;

import com.wanmei59.hieu.R;

/**
 * 手机号码验证码倒计时回调触发
 * @type ModifyMobileHandler
 */
class ModifyMobileHandler extends Handler {
	final ModifyMobileActivity activity;

	ModifyMobileHandler(final ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.sendCodeView.setText(activity.countdown + "");
			if (activity.countdown == 0) {
				activity.sendCodeView.setText(activity.getString(R.string.regist_message_resend));
				activity.sendCodeView.setEnabled(true);
				activity.canResend = true;
			}
		}
	}
}
