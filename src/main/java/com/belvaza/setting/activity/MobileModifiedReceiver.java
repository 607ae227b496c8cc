/*
 * Broadcast receiver that reloads the account security page when it hears that the phone number
 * changed.
 */
package com.belvaza.setting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到手机号已修改的广播后重新读取用户信息, 刷新账户安全页。
 */
class MobileModifiedReceiver extends BroadcastReceiver {

	final AccountsecuritySetActivity activity;

	MobileModifiedReceiver(AccountsecuritySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// initData reads the user info again, so the page shows the new number. The intent's
		// contents are not used.
		activity.initData();
	}
}
