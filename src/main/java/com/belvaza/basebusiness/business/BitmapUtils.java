/*
 * Holds one static helper that returns a copy of a bitmap scaled by a percentage, with filtering
 * on.
 */
package com.belvaza.basebusiness.business;

import android.graphics.Bitmap;

/**
 * 图片处理。
 */
public class BitmapUtils {

	/** 按百分比缩放，如50为宽高各缩小一半；bitmap为null时返回null */
	public static Bitmap scaleBitmap(Bitmap bitmap, int percent) {
		if (bitmap == null) {
			return null;
		}
		// At 50, 200x120 becomes 100x60; at 0, each side is clamped to 1.
		int width = Math.max(1, bitmap.getWidth() * percent / 100);
		int height = Math.max(1, bitmap.getHeight() * percent / 100);
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
