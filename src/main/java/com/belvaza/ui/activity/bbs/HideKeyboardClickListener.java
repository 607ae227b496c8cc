/*
 * Click handler on the emoji layout's input area that calls markHidden, which clears ready and
 * sets it again 400 ms later.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener{

	final ReplyPopup popup;

	HideKeyboardClickListener(ReplyPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.markHidden();
	}
}
