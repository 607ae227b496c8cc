/*
 * Swaps the reply popup's emoji button icon on each reported visibility change: a keyboard icon
 * while the layout reports visible, the emoji icon otherwise.
 */
package com.belvaza.ui.activity.bbs;

import com.wanmei59.hieu.R;
import com.belvaza.emoji.FaceRelativeLayout;

class EmojiSwitchListener implements FaceRelativeLayout.KeyboardVisibilityListener{

	final ReplyPopup popup;
	EmojiSwitchListener(ReplyPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onVisibilityChanged(boolean isVisiable) {
		
		if(isVisiable){
			popup.emojiButton.setImageResource(R.drawable.icon_keyboard);
		}else{
			popup.emojiButton.setImageResource(R.drawable.icon_bottom_baremoj);
		}
	
	}
}
