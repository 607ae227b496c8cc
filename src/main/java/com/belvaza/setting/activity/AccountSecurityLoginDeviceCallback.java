/*
 * Receives the login-device lookup result and decides whether the security settings screen shows
 * its login-device row. A result is stored on the activity and the row made visible only when it
 * is non-null and its switch is on; otherwise the row is hidden.
 */
package com.belvaza.setting.activity;

import android.view.View;

import com.belvaza.setting.model.GetLoginDeviceReslut;
import com.belvaza.setting.remote.LoginDeviceApi;

class AccountSecurityLoginDeviceCallback implements LoginDeviceApi.LoginDeviceListener {

	final AccountsecuritySetActivity activity;

	AccountSecurityLoginDeviceCallback(AccountsecuritySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginDeviceResult(GetLoginDeviceReslut result) {
		if (result != null) {
			if (result.isLoginDeviceSwitch()) {
				activity.loginDeviceResult = result;
				activity.loginDeviceLayout.setVisibility(View.VISIBLE);
			} else {
				activity.loginDeviceLayout.setVisibility(View.GONE);
			}
		} else {
			activity.loginDeviceLayout.setVisibility(View.GONE);
		}
	}
}
