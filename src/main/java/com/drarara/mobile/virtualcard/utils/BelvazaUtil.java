package com.drarara.mobile.virtualcard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.net.URLEncoder;

/**
 * Opens pages of the virtual card in the host app's web view, reached by class name (this module
 * does not link against the app, as SupwisdowActivity reaches the app's scanner).
 */
public class BelvazaUtil {

	private static final String WEB_VIEW_ACTIVITY = "com.belvaza.webview.activity.WXWebViewActivity";

	public static void openBelvaZaWebView(Context context, String url) {
		Intent intent = new Intent();
		intent.setClassName(context, WEB_VIEW_ACTIVITY);
		intent.putExtra("title", "");
		intent.putExtra("webpath", url);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Opens the pay result page with the payment (JSON) as its data parameter; false when it can't. */
	public static boolean openBelvaZaWebViewPayResult(Activity activity, String payment) {
		try {
			openBelvaZaWebView(activity, Constant.URL_PAY_RESULT + "?data=" + URLEncoder.encode(payment, "UTF-8"));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
