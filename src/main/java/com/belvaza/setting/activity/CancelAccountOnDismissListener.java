/*
 * When the attached dialog closes, this notifies the cancellation screen through onDismissed and
 * only then finishes that screen.
 */
package com.belvaza.setting.activity;

import android.content.DialogInterface;

class CancelAccountOnDismissListener implements DialogInterface.OnDismissListener {

	final CancelAccountActivity activity;

	CancelAccountOnDismissListener(CancelAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.onDismissed();
		activity.finish();
	}
}
