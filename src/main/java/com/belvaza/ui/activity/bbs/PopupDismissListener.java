/*
 * Clears the reply popup's ready flag whenever its window is dismissed, whatever closed it.
 */
package com.belvaza.ui.activity.bbs;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
		
	final ReplyPopup popup;
	PopupDismissListener(ReplyPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.ready=false;
	}
	
	
}
