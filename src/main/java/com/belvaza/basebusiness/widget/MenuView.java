/*
 * Inflates a fixed layout into itself and finds the icon, name and line views. setMenu fills them
 * from a MyPageMenu and installs a click listener that opens the menu's URL in a web page
 * activity.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.basebusiness.model.MyPageMenu;
import com.belvaza.utils.ImageLoader;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.wanmei59.hieu.R;

/**
 * “我的”页面的一行菜单：图标、名称，点击打开菜单的网页；showLine为true时下面画分隔线。
 */
public class MenuView extends LinearLayout {
	private ImageView iconView;
	private TextView nameView;
	private View lineView;

	public MenuView(Context context) {
		this(context, null);
	}

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.basebusiness_widget_menu, this, true);
		iconView = (ImageView) findViewById(R.id.menu_view_icon);
		nameView = (TextView) findViewById(R.id.menu_view_name);
		lineView = findViewById(R.id.menu_view_line);
	}

	/**
	 * menu must be non-null. Each call replaces the click listener with one bound to this menu.
	 */
	public void setMenu(final MyPageMenu menu, boolean showLine) {
		nameView.setText(menu.getName());
		// With no icon URL, the image view keeps whatever it showed before, which matters when the
		// view is reused.
		if (!TextUtils.isEmpty(menu.getIcon())) {
			ImageLoader.load(getContext(), menu.getIcon()).into(iconView);
		}
		lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty URL makes the click do nothing.
				if (!TextUtils.isEmpty(menu.getUrl())) {
					WXWebViewActivity.start(getContext(), menu.getName(), menu.getUrl());
				}
			}
		});
	}
}
