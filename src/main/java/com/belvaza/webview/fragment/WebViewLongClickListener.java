/*
 * On a long press, asks the WebView what was hit and, for an image or a linked image, offers a
 * one-item save dialog whose choice goes to LongClickSaveListener.
 */
package com.belvaza.webview.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

/**
 * 长按网页中的图片时提示保存。
 */
class WebViewLongClickListener implements View.OnLongClickListener {
    final WebViewFragment fragment;
    final WebView webView;

    WebViewLongClickListener(WebViewFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult == null) {
            return false;
        }
        int type = hitTestResult.getType();
        // Returning true for images consumes the long press; other targets return false so the
        // view's usual handling still runs.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            new AlertDialog.Builder(v.getContext())
                    .setItems(new String[]{"保存图片"}, new LongClickSaveListener(this, hitTestResult))
                    .show();
            return true;
        }
        return false;
    }
}
