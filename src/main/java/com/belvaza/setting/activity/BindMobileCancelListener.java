/*
 * Click handler that only dismisses the bind-mobile dialog on the account security settings
 * screen.
 */
package com.belvaza.setting.activity;

import android.view.View;

class BindMobileCancelListener implements View.OnClickListener {

	final AccountsecuritySetActivity activity;

	BindMobileCancelListener(AccountsecuritySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindDialog.dismiss();
	}
}
