/*
 * Posted with a delay by ReplyPopup.clearPhotoPending to set the popup's photoPending flag back to
 * false.
 */
package com.belvaza.ui.activity.bbs;

class ClearFlagRunnable implements Runnable {
	final ReplyPopup popup;
	
	ClearFlagRunnable(ReplyPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void run() {
		popup.photoPending = false;
	}
}
