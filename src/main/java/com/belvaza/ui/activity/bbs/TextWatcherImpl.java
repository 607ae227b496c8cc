package com.belvaza.ui.activity.bbs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed comment as the draft that the full reply editor opens with.
 */
class TextWatcherImpl implements TextWatcher {
	final BbsNoteDetailActivity activity;

	TextWatcherImpl(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.inputText = s.toString();
	}
}
