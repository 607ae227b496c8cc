package com.belvaza.common.lib.webview;

import android.webkit.WebViewClient;

/**
 * 网页客户端的基类：页面内的链接在本WebView中打开，调用方按需覆盖各回调。
 */
public class WebViewClientExpert extends WebViewClient {
}
