/*
 * Lets WebViewBusiness restyle the host page's title bar from a parsed colour and a style string,
 * and reach its title and right-side views.
 */
package com.belvaza.webview.business;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 网页所在页面的标题栏, 供 WebViewBusiness 按页面要求修改样式和右侧按钮。
 */
public interface TitleBarCallback {
	void setTitleStyle(int backgroundColor, String style);

	ImageView getRightImage();

	TextView getTitleText();

	TextView getRightText();

	ViewGroup getRightLayout();

	void updateMenuIcon(boolean visible);
}
