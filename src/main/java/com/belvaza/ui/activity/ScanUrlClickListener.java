/*
 * Click handler that asks ScanBracodeActivity to open the URL captured when the listener was
 * built.
 */
package com.belvaza.ui.activity;

import android.view.View;

class ScanUrlClickListener implements View.OnClickListener {
    final ScanBracodeActivity activity;
    final String url;

    ScanUrlClickListener(ScanBracodeActivity activity,String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.openUrl(url);
    }

}
