/*
 * Scan screen built on CaptureActivity that decides where each decoded text goes. A web link is
 * trimmed into scanText and checked by the server through ScanUrlCheckCallback, and
 * onUrlCheckPassed then sends it for parsing through ScanResultCallback. Any other text goes
 * straight to ScanResultRunnable. The loading dialog and the posted runnables share one
 * main-thread handler, and onDestroy empties its queue.
 */
package com.belvaza.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvaza.basebusiness.model.ScanCodeParesReqData;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.my.ScanUrlCheckReqData;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.wanmei59.hieu.R;
import com.zbar.lib.CaptureActivity;

/**
 * 扫一扫：读到的链接先交服务器校验（SY016），通过后解析（SY015）并按类型打开网页或结果页，其他文字直接显示在结果页。
 * 带extra "url" 时按读到这个链接处理（scheme 页面 scanCheckUrl）。
 * 带extra "no_check"=true 时（虚拟校园卡扫码付）不解析，读到的文字作为"result"直接返回。
 */
public class ScanBracodeActivity extends CaptureActivity {

	ProgressDialog progressDialog;
	String scanText;
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(com.belvaza.zbar.R.id.capture_close).setOnClickListener(new ScanCloseClickListener(this));
		// 别处扫到的链接（scheme 页面 scanCheckUrl）按这里读到的处理
		String url = getIntent().getStringExtra("url");
		// With no_check set, a passed url is ignored here and only scanned text is returned.
		if (!TextUtils.isEmpty(url) && !getIntent().getBooleanExtra("no_check", false)) {
			handleDecode(url);
		}
	}

	@Override
	public void handleDecode(String result) {
		// With no_check set, the superclass handles the text and nothing goes to the server.
		if (getIntent().getBooleanExtra("no_check", false)) {
			super.handleDecode(result);
			return;
		}
		handleScanText(result);
		// Loading shows on both paths and is closed later through hideLoading or dismissProgress.
		showLoading();
		if (result.startsWith("http://") || result.startsWith("https://")) {
			checkUrl();
		} else {
			handler.post(new ScanResultRunnable(this, result));
		}
	}

	void handleScanText(String text) {
		// Null becomes an empty string, so later requests never send null.
		scanText = text == null ? "" : text.trim();
	}

	/** 链接先交服务器校验是否有风险或已失效 */
	void checkUrl() {
		ScanUrlCheckReqData reqData = new ScanUrlCheckReqData();
		reqData.setUrl(scanText);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ScanUrlCheckCallback(this));
	}

	/** 链接校验通过：交服务器解析 */
	void onUrlCheckPassed() {
		ScanCodeParesReqData reqData = new ScanCodeParesReqData();
		reqData.setUrl(scanText);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ScanResultCallback(this));
	}

	/** 解析失败：按文字显示结果 */
	void onParseFailed(String message) {
		showTip(message);
		// The result page gets scanText, the trimmed value.
		handler.post(new ScanResultRunnable(this, scanText));
	}

	void openUrl(String url) {
		WXWebViewActivity.start(this, "", url);
		finish();
	}

	/** 打开应用内页面（belvaza://链接） */
	void openPage(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Limited to this app's package, so only its own activities can receive the link.
		intent.setPackage(getPackageName());
		startActivity(intent);
		finish();
	}

	/** 校验不通过：提示风险，可继续访问 */
	void showStateError(int state) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(getString(R.string.scan_state_error));
		// Continue hands scanText to ScanUrlClickListener; the negative button, given no label,
		// uses ScanCloseClickListener.
		dialog.setPositiveButton(getString(R.string.scan_continue), new ScanUrlClickListener(this, scanText));
		dialog.setNegativeButton(null, new ScanCloseClickListener(this));
		dialog.show();
	}

	void showTip(String message) {
		ToastHelper.show(this, message);
	}

	void showLoading() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			// Not cancelable, so the back key does not close the dialog while a request runs.
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(getString(R.string.scan_loading));
		progressDialog.show();
	}

	void hideLoading() {
		dismissProgress();
	}

	void dismissProgress() {
		// Posted to the main looper, so it can be called from any thread.
		handler.post(new DismissProgressRunnable(this));
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Removes every pending runnable, so none runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
