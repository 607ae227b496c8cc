package com.belvaza.common.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * JS confirm 的取消按钮：confirm() 返回 false。
 */
class JsConfirmCancelListener implements DialogInterface.OnClickListener {
	final WebChromeClientExpert client;
	final JsResult result;

	JsConfirmCancelListener(WebChromeClientExpert client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
