/*
 * Click handler for the account security detail screen that only dismisses its confirmDialog and
 * leaves all other screen state unchanged.
 */
package com.belvaza.setting.activity;

import android.view.View;

class AccountDetailCancelListener implements View.OnClickListener {

	final AccountsecurityDetailAcivity activity;

	AccountDetailCancelListener(AccountsecurityDetailAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
