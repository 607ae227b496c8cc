/*
 * Tests whether a view is shown and whether at least the given percent of its area is visible on
 * screen.
 */
package com.belvaza.common.lib.util;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

	/**
	 * 控件是否显示在屏幕上，且露出的面积不少于 percent%。
	 */
	public static boolean isVisibleOnScreen(View view, int percent) {
		if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
			return false;
		}
		Rect rect = new Rect();
		if (!view.getGlobalVisibleRect(rect)) {
			return false;
		}
		long visibleArea = (long) rect.width() * rect.height();
		long totalArea = (long) view.getWidth() * view.getHeight();
		// Longs keep the products from overflowing; e.g. a 100x200 view with 100x50 visible at
		// percent 25 gives 500000 >= 500000, so the result is true.
		return visibleArea * 100 >= totalArea * percent;
	}
}
