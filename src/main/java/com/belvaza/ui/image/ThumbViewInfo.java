/*
 * Describes one image for the large-image viewer: its fixed address, plus the thumbnail bitmap and
 * its on-screen rectangle, which callers fill in after construction.
 */
package com.belvaza.ui.image;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 大图浏览的一张图：图片地址、已显示的缩略图和缩略图在屏幕上的位置
 */
public class ThumbViewInfo {

	private final String url;
	private Bitmap bitmap;
	private Rect bounds;

	public ThumbViewInfo(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Rect getBounds() {
		return bounds;
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}
}
