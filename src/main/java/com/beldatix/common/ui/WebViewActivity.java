/*
 * Base activity that fills its whole window with a WebView created in onCreate and gives
 * subclasses a preference lookup and a short toast.
 */
package com.beldatix.common.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.app.ui.AbstractActivity;
import com.beldatix.mobile.core.context.BeanFactoryHelper;

/**
 * 整屏显示一个网页的界面基类，子类通过 webview 加载页面
 */
public abstract class WebViewActivity extends AbstractActivity {

	protected WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created after super.onCreate, so subclasses can use webview only after their own
		// super.onCreate call returns; before that it is null.
		webview = new WebView(this);
		setContentView(webview);
	}

	public ApplicationPreference getApplicationPreference() {
		return BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
	}

	public void showToastMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
