package com.drarara.mobile.virtualcard.utils;

import android.content.Context;

import com.belvaza.webview.activity.WXWebViewActivity;

/**
 * Opens pages of the virtual card in the app's own web view.
 */
public class BelvazaUtil {

	public static void openBelvaZaWebView(Context context, String url) {
		WXWebViewActivity.start(context, "", url);
	}
}
