/*
 * Reads the current display metrics, which follow orientation, so turning the device sideways
 * swaps the width and height.
 */
package com.belvaza.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

	/** 屏幕尺寸文字：宽 + separator + 高（像素），如 1080x1920 */
	public static String getScreenSize(Context context, String separator) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + separator + metrics.heightPixels;
	}
}
