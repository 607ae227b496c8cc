/*
 * Click handler for the title bar's right-hand entry; it opens a fixed help page in the app's web
 * view activity.
 */
package com.belvaza.imnew.activity;

import android.view.View;

import com.belvaza.webview.activity.WXWebViewActivity;

class HelpClickListener implements View.OnClickListener {
    final WXChatActivity activity;

    HelpClickListener(WXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WXWebViewActivity.open(activity, "", "https://help.example/help/index.html?code=HELP_CODE&utm_source=app&utm_medium=chat");
    }
}
