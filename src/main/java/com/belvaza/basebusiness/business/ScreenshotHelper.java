/*
 * capture draws the decor view into a full-size ARGB_8888 bitmap and processBitmap shrinks it, so
 * callers run them in that order and must handle null from either.
 */
package com.belvaza.basebusiness.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截取当前界面，作为弹窗界面的背景。
 */
public class ScreenshotHelper {

	/** 当前界面的截图；界面尚未布局完成时为null */
	public static Bitmap capture(Activity activity) {
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** 缩小到四分之一，减少占用的内存（用作背景，显示时拉伸） */
	public static Bitmap processBitmap(Bitmap bitmap) {
		// Each side is divided by 4, so 1080x1920 becomes 270x480, one sixteenth of the pixels;
		// any side under 4 pixels gives 0 and a null result.
		int width = bitmap.getWidth() / 4;
		int height = bitmap.getHeight() / 4;
		if (width <= 0 || height <= 0) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
