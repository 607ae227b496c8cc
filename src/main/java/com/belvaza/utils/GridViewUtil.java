/*
 * Sizes a GridView to the full height of its rows so that it does not scroll inside a scrolling
 * parent. It measures one cell per row and then adds the row spacing and the view's padding.
 */
package com.belvaza.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class GridViewUtil {

	/**
	 * 按每行numColumns个格子算出全部行的高度，设为GridView的高度（放在可滚动的容器里时全部展开）。
	 */
	public static void setGridViewHeight(GridView gridView, int numColumns) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		// Rounds up, so 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
		int rows = (count + numColumns - 1) / numColumns;
		int totalHeight = 0;
		for (int row = 0; row < rows; row++) {
			// Only the first cell of each row is measured, so each row counts as tall as that
			// cell. The unspecified measure specs let the cell take its natural size.
			View item = adapter.getView(row * numColumns, null, gridView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		if (rows > 1) {
			// Spacing lies only between rows, so 3 rows add two gaps.
			totalHeight += gridView.getVerticalSpacing() * (rows - 1);
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
		gridView.setLayoutParams(params);
	}
}
