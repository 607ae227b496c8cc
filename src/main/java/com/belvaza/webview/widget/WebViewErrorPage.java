/*
 * Builds, in code, a white centred vertical column with a hint text and a refresh button; a tap on
 * the button calls the listener set by setOnRefreshListener.
 */
package com.belvaza.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网页加载失败时显示的页面, 点击刷新通知监听者重新加载。
 */
public class WebViewErrorPage extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;

	public WebViewErrorPage(Context context) {
		super(context);
		init(context);
	}

	public WebViewErrorPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		TextView tip = new TextView(context);
		tip.setText("网页加载失败，请检查网络后刷新");
		tip.setTextColor(Color.DKGRAY);
		tip.setGravity(Gravity.CENTER);
		addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Button refresh = new Button(context);
		refresh.setText("刷新");
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set the tap does nothing; the field is read at click time, so
				// setting the listener after construction works.
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			}
		});
		addView(refresh, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Only one listener is held: a later call replaces the earlier one, and null makes the button
	 * do nothing.
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}
}
