/*
 * Posted after a photo is picked to refocus the reply popup's edit text and reopen the keyboard
 * through the emoji layout.
 */
package com.belvaza.ui.activity.bbs;

class FocusRunnable implements Runnable {
	final PhotoSelectCallback popupHolder;
	
	FocusRunnable(PhotoSelectCallback popupHolder) {
		this.popupHolder = popupHolder;
	}
	
	@Override
	public void run() {
		popupHolder.popup.editText.requestFocus();
		popupHolder.popup.emojiLayout.showKeyboard();
	}
}
