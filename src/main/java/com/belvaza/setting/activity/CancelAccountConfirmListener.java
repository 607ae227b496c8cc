/*
 * Click handler that asks the account cancellation screen to show its confirmation dialog rather
 * than cancel straight away.
 */
package com.belvaza.setting.activity;

import android.view.View;

class CancelAccountConfirmListener implements View.OnClickListener {

	final CancelAccountActivity activity;

	CancelAccountConfirmListener(CancelAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showConfirmDialog();
	}
}
