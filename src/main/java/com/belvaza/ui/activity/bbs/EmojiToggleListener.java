/*
 * The emoji panel's visibility serves as the toggle state. Each branch hides one input before
 * showing the other.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

/**
 * Switches between the emoji panel and the soft keyboard.
 */
class EmojiToggleListener implements View.OnClickListener {
	final BbsNoteDetailActivity activity;

	EmojiToggleListener(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.emojiKeyboard.getVisibility() == View.VISIBLE) {
			activity.emojiKeyboard.setVisibility(View.GONE);
			activity.showKeyboard();
		} else {
			activity.hideKeyboard();
			activity.emojiKeyboard.setVisibility(View.VISIBLE);
		}
	}
}
