/*
 * Connects the error page's refresh button to the fragment, so a tap reloads through
 * WebViewFragment.loadUrl.
 */
package com.belvaza.webview.fragment;

import com.belvaza.webview.widget.WebViewErrorPage;

class ErrorPageRefreshListener implements WebViewErrorPage.OnRefreshListener {
    final WebViewFragment fragment;

    ErrorPageRefreshListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadUrl();
    }
}
