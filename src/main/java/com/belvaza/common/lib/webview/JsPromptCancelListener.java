package com.belvaza.common.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * JS prompt 的取消按钮：prompt() 返回 null。
 */
class JsPromptCancelListener implements DialogInterface.OnClickListener {
	final WebChromeClientExpert client;
	final JsPromptResult result;

	JsPromptCancelListener(WebChromeClientExpert client, JsPromptResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
