/*
 * Back-button handler for the account security settings screen; a click finishes that activity and
 * nothing else.
 */
package com.belvaza.setting.activity;

import android.view.View;

class AccountSecurityBackListener implements View.OnClickListener {

	final AccountsecuritySetActivity activity;

	AccountSecurityBackListener(AccountsecuritySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
