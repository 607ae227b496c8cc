/*
 * On each click, passes the text fixed at construction to the activity's copyResult.
 */
package com.belvaza.ui.activity;

import android.view.View;

class ScanResultCopyClickListener implements View.OnClickListener {
    final ScanBracodeResultActivity activity;
    final String text;

    ScanResultCopyClickListener(ScanBracodeResultActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void onClick(View view) {
        this.activity.copyResult(text);
    }
}
