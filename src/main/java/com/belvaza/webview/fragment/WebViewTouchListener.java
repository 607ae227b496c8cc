/*
 * Sets the fragment's openInActivity on any touch and returns false, so the WebView still gets the
 * event for scrolling and clicks.
 */
package com.belvaza.webview.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 用户摸过网页后, 页面内再打开的链接改在新页面中打开。
 */
class WebViewTouchListener implements View.OnTouchListener {
    final WebViewFragment fragment;

    WebViewTouchListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.openInActivity = true;
        return false;
    }
}
