/*
 * A second click handler for the same detail screen. Any click dismisses that screen's
 * confirmDialog, and nothing else runs.
 */
package com.belvaza.setting.activity;

import android.view.View;

class AccountDetailDismissListener implements View.OnClickListener {

	final AccountsecurityDetailAcivity activity;

	AccountDetailDismissListener(AccountsecurityDetailAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
