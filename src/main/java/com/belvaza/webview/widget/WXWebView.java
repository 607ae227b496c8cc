/*
 * Sets up a WebView with JavaScript, DOM storage and wide-viewport overview mode in both
 * constructors, and records the chrome client when it is a WebChromeClientExpert so callers can
 * reach it later.
 */
package com.belvaza.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belvaza.common.lib.webview.WebChromeClientExpert;

/**
 * 应用内网页控件: 打开 js 和本地存储, 记住设置的 WebChromeClientExpert 以便转交页面结果。
 */
public class WXWebView extends WebView {

	private WebChromeClientExpert webChromeClientExpert;

	public WXWebView(Context context) {
		super(context);
		init();
	}

	public WXWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		super.setWebChromeClient(client);
		// Any other client, or null, clears the stored expert, so the getter never returns one
		// that is no longer installed.
		webChromeClientExpert = client instanceof WebChromeClientExpert ? (WebChromeClientExpert) client : null;
	}

	public WebChromeClientExpert getWebChromeClientExpert() {
		return webChromeClientExpert;
	}

	/**
	 * 加载地址; clearHistory 为 true 时先清掉已有的回退记录
	 */
	public void loadUrl(String url, boolean clearHistory) {
		if (clearHistory) {
			clearHistory();
		}
		loadUrl(url);
	}
}
