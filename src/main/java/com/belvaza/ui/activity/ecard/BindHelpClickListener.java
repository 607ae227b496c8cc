/*
 * Opens a fixed help page in the in-app web view when the help button of the student bind dialog
 * is clicked, then dismisses that dialog.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.webview.activity.WXWebViewActivity;

class BindHelpClickListener implements View.OnClickListener {

    final StudentBindActivity activity;

    final ConfirmDialog dialog;

    BindHelpClickListener(StudentBindActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity, not the dialog, is the context that starts the web view, and the dialog is
        // closed only after the start call.
        WXWebViewActivity.start(activity, "",
                "https://helpdesk.example/help/listView.html?code=ELNP1ZMX&function3&List15&id=3&utm_source=app&utm_medium=screenshot_stubind");
        dialog.dismiss();
    }
}
