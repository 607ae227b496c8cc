/*
 * Runs 200 ms after ReplyPopup.show: it focuses the edit text, opens the keyboard, then calls
 * markHidden.
 */
package com.belvaza.ui.activity.bbs;

class ShowKeyboardRunnable implements  Runnable{
	final ReplyPopup popup;
	
	ShowKeyboardRunnable(ReplyPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void run() {
		popup.editText.requestFocus();
		popup.emojiLayout.showKeyboard();
		popup.markHidden();
	}
}
