/*
 * Builds a vertical stack in code: an optional top gap, the fixed header text and a white content
 * row. Callers toggle the gap and header per row, and setItem fills the content.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.basebusiness.model.ChoiceForYouResult;

/**
 * 首页“为你推荐”列表的一行；第一行带分组标题。
 */
public class HomeChoiceListItem extends LinearLayout {

	private View topSpace;
	private TextView headerView;
	private TextView contentView;

	public HomeChoiceListItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// 12 dp in pixels, e.g. 36 px at density 3. It is also the gap height, and the header's
		// bottom padding uses half of it.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

		topSpace = new View(context);
		addView(topSpace, new LayoutParams(LayoutParams.MATCH_PARENT, padding));

		headerView = new TextView(context);
		headerView.setText("为你推荐");
		headerView.setTextSize(16);
		headerView.setTextColor(Color.BLACK);
		headerView.setPadding(padding, padding, padding, padding / 2);
		addView(headerView);

		contentView = new TextView(context);
		contentView.setTextSize(14);
		contentView.setTextColor(Color.DKGRAY);
		contentView.setBackgroundColor(Color.WHITE);
		contentView.setPadding(padding, padding, padding, padding);
		addView(contentView);
	}

	public void setItem(ChoiceForYouResult.ChoiceForYouItemModel item) {
		// Shows the recommend id as text; a null item clears the row.
		contentView.setText(item != null ? String.valueOf(item.getRecommendId()) : "");
	}

	public void setHeaderVisible(boolean visible) {
		headerView.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setTopSpaceVisible(boolean visible) {
		topSpace.setVisibility(visible ? VISIBLE : GONE);
	}
}
