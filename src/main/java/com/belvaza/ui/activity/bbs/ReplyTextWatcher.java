/*
 * On every change to the reply text, calls markHidden and colors the send button: grey when the
 * text is empty, the send color otherwise. SendCodeClickListener compares the button against that
 * send color, so this choice decides whether a tap sends.
 */
package com.belvaza.ui.activity.bbs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wanmei59.hieu.R;

class ReplyTextWatcher implements TextWatcher {

	final ReplyPopup popup;

	ReplyTextWatcher(ReplyPopup popup) {
		this.popup = popup;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		popup.markHidden();
		if (TextUtils.isEmpty(s)) {
			popup.emojiLayout.getSendButton().setTextColor(popup.activity.getResources().getColor(R.color.text_99));
		} else {
			popup.emojiLayout.getSendButton().setTextColor(popup.activity.getResources().getColor(R.color.send_code));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
