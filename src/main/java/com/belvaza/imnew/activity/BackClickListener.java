/*
 * Back-arrow click handler for the chat screen: it hides the soft keyboard using the decor view's
 * window token, then finishes the activity.
 */
package com.belvaza.imnew.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BackClickListener implements View.OnClickListener {
    final WXChatActivity activity;
    BackClickListener(WXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        activity.finish();
    }
}
