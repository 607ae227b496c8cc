package com.belvaza.common.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * JS alert 对话框关闭（未点确定也算）：页面继续执行；已答复过的结果不会重复答复。
 */
class JsAlertDismissListener implements DialogInterface.OnDismissListener {
	final WebChromeClientExpert client;
	final JsResult result;

	JsAlertDismissListener(WebChromeClientExpert client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		result.confirm();
	}
}
