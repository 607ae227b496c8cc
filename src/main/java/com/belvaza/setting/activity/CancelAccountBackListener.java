/*
 * Back-button handler for the account cancellation screen; a click finishes that activity and
 * nothing else.
 */
package com.belvaza.setting.activity;

import android.view.View;

class CancelAccountBackListener implements View.OnClickListener {

	final CancelAccountActivity activity;

	CancelAccountBackListener(CancelAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
