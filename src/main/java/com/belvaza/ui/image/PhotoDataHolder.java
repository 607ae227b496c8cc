/*
 * Holds the images for the large-image viewer in one static list: the caller sets it before
 * opening the viewer, and the viewer reads it afterward.
 */
package com.belvaza.ui.image;

import java.util.ArrayList;

/**
 * 打开大图浏览前，把要浏览的图片交给PhotoActivity
 */
public class PhotoDataHolder {

	private static ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<ThumbViewInfo>();

	public static void setThumbViewInfos(ArrayList<ThumbViewInfo> infos) {
		// A null argument is replaced by an empty list, so getThumbViewInfos never returns null.
		thumbViewInfos = infos == null ? new ArrayList<ThumbViewInfo>() : infos;
	}

	public static ArrayList<ThumbViewInfo> getThumbViewInfos() {
		return thumbViewInfos;
	}
}
