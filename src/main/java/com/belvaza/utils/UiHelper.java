/*
 * Small view helpers that show the soft keyboard, read the screen height in pixels and convert dp
 * to pixels.
 */
package com.belvaza.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiHelper {

	/** 让控件获得焦点并弹出软键盘 */
	public static void showInputMethod(Context context, View view) {
		// The view takes focus first, because showSoftInput acts on the focused view.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** 屏幕高度（像素） */
	public static int getAppScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
		// 0.5, giving 5px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
