/*
 * Touch handler for the message list that hides the soft keyboard and the emoji panel whenever the
 * list is touched.
 */
package com.belvaza.imnew.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatTouchListener implements View.OnTouchListener {
    final WXChatActivity activity;

    ChatTouchListener(WXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        activity.faceLayout.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the list still scrolls and its rows
        // still get their taps.
        return false;
    }
}
