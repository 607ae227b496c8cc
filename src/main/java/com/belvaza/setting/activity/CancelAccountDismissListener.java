/*
 * Click handler that closes the cancellation screen's confirmDialog without cancelling the
 * account, so the screen stays open.
 */
package com.belvaza.setting.activity;

import android.view.View;

class CancelAccountDismissListener implements View.OnClickListener {

	final CancelAccountActivity activity;

	CancelAccountDismissListener(CancelAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
