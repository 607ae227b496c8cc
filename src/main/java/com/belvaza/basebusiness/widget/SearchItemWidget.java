/*
 * Base row for search results: a padded horizontal row holding a weighted text view, followed by a
 * divider. Subclasses write into textView and append buttons with addButton.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.view.View;
import android.widget.TextView;

/**
 * 搜索结果的一行：关键字高亮的文字（右边可再放按钮），下面一条分隔线。
 */
public class SearchItemWidget extends LinearLayout {

	final LinearLayout rowView;
	final TextView textView;
	final View divider;

	public SearchItemWidget(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		int padding = (int) (14 * getResources().getDisplayMetrics().density);
		rowView = new LinearLayout(context);
		rowView.setPadding(padding, padding, padding, padding);
		addView(rowView);
		textView = new TextView(context);
		textView.setTextColor(Color.DKGRAY);
		// Width 0 with weight 1 lets the text take the space left after any buttons, pushing them
		// to the right end.
		rowView.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		divider = new View(context);
		divider.setBackgroundColor(0xFFE5E5E5);
		// The divider height is 1 raw pixel, not 1 dp.
		addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
	}

	public void setHighlightText(CharSequence text) {
		textView.setText(text);
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? VISIBLE : GONE);
	}

	/** A text button at the row's right end. */
	TextView addButton(String text) {
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setTextColor(0xFFFF8A00);
		// Buttons are appended after the text in call order.
		rowView.addView(button);
		return button;
	}
}
