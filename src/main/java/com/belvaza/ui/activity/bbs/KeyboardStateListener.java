/*
 * Sets the post screen's emoji button icon each time the keyboard's visibility changes, reading
 * the activity's button directly.
 */
package com.belvaza.ui.activity.bbs;

import com.wanmei59.hieu.R;
import com.belvaza.emoji.FaceRelativeLayout;

class KeyboardStateListener implements FaceRelativeLayout.KeyboardVisibilityListener {

	final BbsPostNoteActivity activity;

	KeyboardStateListener(BbsPostNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// While the keyboard is up the button shows the keyboard icon; once it hides, the emoji
		// icon returns.
		if (visible) {
			activity.emojiButton.setImageResource(R.drawable.icon_keyboard);
		} else {
			activity.emojiButton.setImageResource(R.drawable.icon_bbs_note_biaoqing);
		}
	}
}
