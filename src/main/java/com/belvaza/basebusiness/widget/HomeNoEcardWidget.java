/*
 * Blank spacer whose measured height equals a 48 dp title bar plus the status bar.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.view.View;

/**
 * 首页未开通线上校园卡时的封面行：与标题栏(含状态栏)等高的留白，使列表从标题栏下方开始。
 */
public class HomeNoEcardWidget extends View {

	public HomeNoEcardWidget(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int height = (int) (48 * density);
		// Looked up by name in the system resources. If it is not found, only the 48 dp is used,
		// e.g. 144 px at density 3.
		int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (statusBarId > 0) {
			height += getResources().getDimensionPixelSize(statusBarId);
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}
}
