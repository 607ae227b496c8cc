/*
 * Click handler for a dialog: whichever button is pressed, it takes the extra string of the stored
 * WebView hit test result, which for image hits is the image address, and passes it to the
 * permission-checked image save.
 */
package com.belvaza.webview.fragment;

import android.content.DialogInterface;
import android.webkit.WebView;

class LongClickSaveListener implements DialogInterface.OnClickListener {
    final WebViewLongClickListener fragment;
    final WebView.HitTestResult hitResult;

    LongClickSaveListener(WebViewLongClickListener fragment, WebView.HitTestResult hitTestResult) {
        this.fragment = fragment;
        this.hitResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pic = hitResult.getExtra();
        fragment.fragment.saveImageWithPermission(pic);
    }
}
