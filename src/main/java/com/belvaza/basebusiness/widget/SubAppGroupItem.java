/*
 * Title row for a group of sub-apps, with black text, 12dp padding on three sides and half that
 * below.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * 子应用分组的标题行。
 */
public class SubAppGroupItem extends TextView {

	public SubAppGroupItem(Context context) {
		super(context);
		// At density 3.0 this is 36px, so the bottom padding is 18px.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding / 2);
		setTextColor(Color.BLACK);
	}

	public void setTitle(String title) {
		setText(title);
	}
}
