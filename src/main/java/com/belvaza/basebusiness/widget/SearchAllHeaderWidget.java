/*
 * Reuses the search row layout: the row text becomes a black title on a light gray background, and
 * a 更多 button is appended at the right. Callers set that button's visibility and click handler.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * 综合搜索结果里一类结果的标题，右边“更多”打开这一类的全部结果。
 */
public class SearchAllHeaderWidget extends SearchItemWidget {

	private final android.widget.TextView moreView;

	public SearchAllHeaderWidget(Context context) {
		super(context);
		setBackgroundColor(0xFFF5F5F5);
		textView.setTextColor(Color.BLACK);
		moreView = addButton("更多");
	}

	public void setTitle(String title) {
		textView.setText(title);
	}

	public void setMoreVisible(boolean visible) {
		moreView.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setOnMoreClickListener(OnClickListener listener) {
		moreView.setOnClickListener(listener);
	}
}
