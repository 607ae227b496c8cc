package com.belvaza.ui.activity.bbs;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Run by refreshAfterDelay: puts the focus back in the text box and brings up the keyboard,
 * unless the emoji panel is open.
 */
class RefreshRunnable implements Runnable {

	final BbsPostNoteActivity activity;

	RefreshRunnable(BbsPostNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing() || activity.faceLayout.getVisibility() == android.view.View.VISIBLE) {
			return;
		}
		activity.editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(activity.editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
