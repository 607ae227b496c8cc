/*
 * Swaps the reply screen's emoji toggle icon when the keyboard visibility reported by
 * FaceRelativeLayout changes.
 */
package com.belvaza.bbs.activity;

import com.wanmei59.hieu.R;
import com.belvaza.emoji.FaceRelativeLayout;

class KeyboardToggleListener implements FaceRelativeLayout.KeyboardVisibilityListener {
	final BBsReplyDetailsNewActivity activity;

	KeyboardToggleListener(BBsReplyDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// While the keyboard is visible the toggle shows the keyboard icon; otherwise it shows the
		// other drawable.
		if (visible) {
			activity.emojiToggleView.setImageResource(R.drawable.icon_keyboard);
		} else {
			activity.emojiToggleView.setImageResource(R.drawable.icon_bottom_baremoj);
		}
	}
}
