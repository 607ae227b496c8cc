/*
 * Click handler on the popup's full-screen root view; a tap that no child consumes dismisses the
 * reply window.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener{
	final ReplyPopup popup;
	PopupDismissClickListener(ReplyPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.popupWindow.dismiss();		
	}
}
