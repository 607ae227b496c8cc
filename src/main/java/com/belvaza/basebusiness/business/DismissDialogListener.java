/*
 * Click handler that closes the confirm dialog it was built with; it serves as the plain dismiss
 * button of the contract dialog.
 */
package com.belvaza.basebusiness.business;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

final class DismissDialogListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	DismissDialogListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
