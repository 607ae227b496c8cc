/*
 * Handles the action button of a bind hint dialog, choosing the page by the button label the
 * dialog was given.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.webview.activity.WXWebViewActivity;

class HelpLinkClickListener implements View.OnClickListener {
    final EcardBindActivity activity;
    final ConfirmDialog dialog;
    final String label;
    final String url;

    HelpLinkClickListener(EcardBindActivity ecardBindActivity, String str, String str2, ConfirmDialog confirmDialog) {
        this.activity = ecardBindActivity;
        this.label = str;
        this.url = str2;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        // The help label opens a fixed help page and ignores url, which is why the error paths
        // pass "". The unbind label opens the given url, and any other label only dismisses. label
        // must not be null.
        if (this.label.equals("查看帮助")) {
            WXWebViewActivity.start(this.activity, "", "https://help.campus.example/help/listView.html?code=ELNP1ZMX&function3&List15&id=3&utm_source=app&utm_medium=screenshot_cardbind");
        } else if (this.label.equals("申请解绑")) {
            WXWebViewActivity.start(this.activity, "", this.url);
        }
        this.dialog.dismiss();
    }
}
