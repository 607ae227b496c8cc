/*
 * Click handler that closes the ConfirmDialog it was built with; the activity reference is stored,
 * but onClick uses only the dialog.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class AboutDialogDismissListener implements android.view.View.OnClickListener {

	final AboutAppActivity activity;
	final ConfirmDialog dialog;

	AboutDialogDismissListener(AboutAppActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
