/*
 * A click only dismisses the given ConfirmDialog; no request is sent and the activity is not
 * touched.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;

class CancelClickListener implements View.OnClickListener {
	final BbsNoteDetailActivity activity;
	final ConfirmDialog dialog;

	CancelClickListener(BbsNoteDetailActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
