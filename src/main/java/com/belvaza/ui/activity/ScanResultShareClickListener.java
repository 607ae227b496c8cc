/*
 * On each click, passes the text fixed at construction to the activity's shareResult.
 */
package com.belvaza.ui.activity;

import android.view.View;

class ScanResultShareClickListener implements View.OnClickListener {
    final ScanBracodeResultActivity activity;
    final String text;

    ScanResultShareClickListener(ScanBracodeResultActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void onClick(View view) {
        this.activity.shareResult(text);
    }
}
