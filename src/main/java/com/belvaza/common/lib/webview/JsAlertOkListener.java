package com.belvaza.common.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * JS alert 的确定按钮：页面继续执行。
 */
class JsAlertOkListener implements DialogInterface.OnClickListener {
	final WebChromeClientExpert client;
	final JsResult result;

	JsAlertOkListener(WebChromeClientExpert client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
