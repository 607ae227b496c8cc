package com.belvaza.common.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * JS prompt 的确定按钮：把输入框里的文字交给页面。
 */
class JsPromptOkListener implements DialogInterface.OnClickListener {
	final WebChromeClientExpert client;
	final JsPromptResult result;
	final EditText editText;

	JsPromptOkListener(WebChromeClientExpert client, JsPromptResult result, EditText editText) {
		this.client = client;
		this.result = result;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm(editText.getText().toString());
	}
}
