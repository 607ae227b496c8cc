/*
 * Page statistics for web pages: enter and update share the static currentPageName, and bind lets
 * page script send events.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

/**
 * 网页页面的统计: 进入和切换时记录页面, 并让页面中的脚本上报统计事件。
 */
public class WebPageHelper {

	private static String currentPageName;

	public static void enter(Context context, String pageName) {
		MobclickAgent.onPageStart(pageName);
		currentPageName = pageName;
	}

	/**
	 * Unlike enter, this first ends the page recorded before, so page-start and page-end calls
	 * stay paired.
	 */
	public static void update(Context context, String pageName) {
		if (currentPageName != null) {
			MobclickAgent.onPageEnd(currentPageName);
		}
		MobclickAgent.onPageStart(pageName);
		currentPageName = pageName;
	}

	public static void bind(final Context context, WebView webView, WebViewClient webViewClient) {
		// Page script reaches this object as window.MobclickAgent and calls onEvent(eventId); on
		// API 17 and later only methods annotated @JavascriptInterface are exposed.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void onEvent(String eventId) {
				MobclickAgent.onEvent(context, eventId);
			}
		}, "MobclickAgent");
	}
}
