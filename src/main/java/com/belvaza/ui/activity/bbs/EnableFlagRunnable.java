/*
 * Posted with a delay by ReplyPopup.markHidden to set the popup's ready flag back to true.
 */
package com.belvaza.ui.activity.bbs;

class EnableFlagRunnable implements Runnable{
	final ReplyPopup popup;
	
	EnableFlagRunnable(ReplyPopup popup){
		this.popup = popup;
	}
	
	@Override
	public void run() {
		popup.ready = true;
	}
}
