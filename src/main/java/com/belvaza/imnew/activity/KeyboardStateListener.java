/*
 * Keeps the emoji toggle button's icon in step with the soft keyboard, and turns swipe-back off
 * while the keyboard is open and on again once it closes.
 */
package com.belvaza.imnew.activity;

import com.wanmei59.hieu.R;
import com.belvaza.emoji.FaceRelativeLayout;

class KeyboardStateListener implements FaceRelativeLayout.KeyboardVisibilityListener {
    final WXChatActivity activity;

    KeyboardStateListener(WXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isKeyboardOpen) {
        if(isKeyboardOpen){
            // The button shows a keyboard icon while the keyboard is up, and the emoji icon
            // otherwise.
            activity.emojiButton.setImageResource(R.drawable.icon_keyboard);
            activity.setSwipeBackEnable(false);
        }else{
            activity.emojiButton.setImageResource(R.drawable.icon_bottom_baremoj);
            activity.setSwipeBackEnable(true);
        }
    }
}
