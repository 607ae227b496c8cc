package com.belvaza.ui.activity.bbs;

import android.view.View;

/**
 * The reply layout moves down when the keyboard closes. Once the popup is ready, a keyboard that
 * closes with neither the emoji panel open nor a photo being picked closes the popup too.
 */
class ReplyLayoutChangeListener implements View.OnLayoutChangeListener {

	final ReplyPopup popup;

	ReplyLayoutChangeListener(ReplyPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (oldBottom != 0 && bottom > oldBottom && popup.ready && !popup.photoPending
				&& popup.emojiLayout.getVisibility() != View.VISIBLE) {
			popup.popupWindow.dismiss();
		}
	}
}
