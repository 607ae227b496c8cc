/*
 * Confirm-button handler that first closes the confirmation dialog and then starts cancellation on
 * the owning screen.
 */
package com.belvaza.setting.activity;

import android.view.View;

class CancelAccountProceedListener implements View.OnClickListener {

	final CancelAccountActivity activity;

	CancelAccountProceedListener(CancelAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.cancelAccount();
	}
}
