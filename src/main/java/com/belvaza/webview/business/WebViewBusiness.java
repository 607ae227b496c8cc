/*
 * Bridges a WXWebView and native code: the constructor registers five js executors, each under its
 * own binder name, and keeps them in a list so activity results and destroy reach every one. Page
 * requests to recolour the navbar come back through onNavbarColorChanged and restyle the title
 * bar. onPageStarted puts the default white, normal style back before each new page.
 */
package com.belvaza.webview.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.web.api.ScanBarcodeJsExecutor;
import com.belvaza.web.api.SelectImage1JsExecutor;
import com.belvaza.web.api.SelectImageJsExecutor;
import com.belvaza.web.api.SetNavbarColorJsExecutor;
import com.belvaza.web.api.ShareImageJsExecutor;
import com.belvaza.webview.widget.WXWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页与本地之间的桥: 把各个 js 执行者以各自的名字挂到 WebView 上, 把页面结果和生命周期转给它们;
 * 页面要求修改导航栏颜色时改标题栏样式, 每打开一个新页面先恢复默认样式。
 */
public class WebViewBusiness implements NavbarColorListener {

	private static final int DEFAULT_TITLE_COLOR = Color.WHITE;

	private final WXWebView webView;
	private final TitleBarCallback titleBar;
	private final List<AbstractJsExecutor> executors = new ArrayList<AbstractJsExecutor>();

	public WebViewBusiness(Activity activity, WXWebView webView, TitleBarCallback titleBar) {
		this.webView = webView;
		this.titleBar = titleBar;
		// SetNavbarColorJsExecutor gets this object as its listener, so page colour requests end
		// in onNavbarColorChanged.
		addExecutor(new SetNavbarColorJsExecutor(webView, this));
		addExecutor(new ScanBarcodeJsExecutor(webView));
		addExecutor(new SelectImageJsExecutor(webView));
		addExecutor(new SelectImage1JsExecutor(webView));
		addExecutor(new ShareImageJsExecutor(webView));
	}

	private void addExecutor(AbstractJsExecutor executor) {
		// The list lets onActivityResult and onDestroy reach every executor registered here.
		executors.add(executor);
		webView.addJavascriptInterface(executor, executor.getBinderName());
	}

	@Override
	public void onNavbarColorChanged(String color, String navbarType) {
		int backgroundColor;
		try {
			backgroundColor = Color.parseColor(color);
		} catch (RuntimeException e) {
			// A colour the page sends in a form Color cannot read leaves the title bar as it is.
			return;
		}
		titleBar.setTitleStyle(backgroundColor, navbarType);
	}

	public void onPageStarted() {
		titleBar.setTitleStyle(DEFAULT_TITLE_COLOR, SetNavbarColorJsExecutor.HEADER_STATUS_NORMAL);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each executor sees every result, so telling its own request apart by requestCode is up
		// to it.
		for (AbstractJsExecutor executor : executors) {
			executor.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onPause() {
		webView.onPause();
	}

	public void onResume() {
		webView.onResume();
	}

	public void onDestroy() {
		// Unbinds by the same names used in addExecutor; after clear, later activity results reach
		// no executor.
		for (AbstractJsExecutor executor : executors) {
			webView.removeJavascriptInterface(executor.getBinderName());
		}
		executors.clear();
	}
}
