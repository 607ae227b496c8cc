/*
 * Bridges page script and native code for one WebView. Page calls to call are passed, together
 * with the hosting activity, to the subclass handler. executeJsMethod goes the other way: it
 * builds a javascript: URL with each argument quoted and escaped, then loads it on the UI thread.
 */
package com.beldatix.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 网页调用本地方法的执行者: 以 getBinderName() 为名挂到 WebView 上, 页面调用
 * {@code <binderName>.call(methodName, data)}, 由子类的 handleJsCall 处理。
 */
public abstract class AbstractJsExecutor {

	private final WebView webView;

	public AbstractJsExecutor(WebView webView) {
		this.webView = webView;
	}

	/** 处理一次网页调用, 返回值交还给页面 */
	protected abstract String handleJsCall(Context context, String methodName, String data);

	/** 挂在 WebView 上的 js 对象名 */
	public abstract String getBinderName();

	@JavascriptInterface
	public String call(String methodName, String data) {
		// The WebView invokes this on its own script-bridge thread, not the UI thread, so handlers
		// must post any UI work.
		return handleJsCall(getContext(), methodName, data);
	}

	public Activity getContext() {
		Context context = webView.getContext();
		// Null when the WebView was created with a context that is not an activity.
		return context instanceof Activity ? (Activity) context : null;
	}

	public WebView getWebView() {
		return webView;
	}

	/** 在界面线程上调用页面的 js 方法, 参数作为字符串传入 */
	public void executeJsMethod(String method, String... params) {
		StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
		for (int i = 0; i < params.length; i++) {
			if (i > 0) {
				js.append(',');
			}
			// Each argument becomes a single-quoted string: executeJsMethod("show", "a'b") loads
			// javascript:show('a\'b').
			js.append('\'').append(escape(params[i])).append('\'');
		}
		js.append(')');
		final String script = js.toString();
		// loadUrl must run on the UI thread, so the script is posted to the view.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(script);
			}
		});
	}

	private static String escape(String value) {
		// A null argument is sent as an empty string.
		if (value == null) {
			return "";
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	/** 宿主页面把 onActivityResult 转给执行者; 子类处理自己发起的请求 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
