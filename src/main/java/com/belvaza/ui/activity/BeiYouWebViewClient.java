/*
 * Keeps each link followed from the CAS login page inside its WebView.
 */
package com.belvaza.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BeiYouWebViewClient extends WebViewClient {
    final BeiYouLoginActivity activity;

    BeiYouWebViewClient (BeiYouLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
