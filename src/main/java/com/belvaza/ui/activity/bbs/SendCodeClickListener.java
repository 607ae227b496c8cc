/*
 * Send button handler that calls the listener's onSend only when the button text currently has the
 * send color, which ReplyTextWatcher sets for non-empty input.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

import com.wanmei59.hieu.R;

class SendCodeClickListener implements View.OnClickListener{
	
	final ReplyPopup popup;
	
	SendCodeClickListener(ReplyPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if(popup.emojiLayout.getSendButton().getCurrentTextColor() == popup.activity.getResources().getColor(R.color.send_code)){
			popup.listener.onSend();
		}
		
	}
}
