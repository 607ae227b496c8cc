/*
 * Only the send action is consumed, and returning true stops the editor's default handling; every
 * other action returns false and keeps its default behaviour.
 */
package com.belvaza.ui.activity.bbs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send action sends the comment box.
 */
class NoteEditorActionListener implements TextView.OnEditorActionListener {
	final BbsNoteDetailActivity activity;

	NoteEditorActionListener(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			activity.sendComment();
			return true;
		}
		return false;
	}
}
