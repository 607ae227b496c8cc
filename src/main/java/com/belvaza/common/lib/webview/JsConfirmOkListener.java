package com.belvaza.common.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * JS confirm 的确定按钮：confirm() 返回 true。
 */
class JsConfirmOkListener implements DialogInterface.OnClickListener {
	final WebChromeClientExpert client;
	final JsResult result;

	JsConfirmOkListener(WebChromeClientExpert client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
