/*
 * Holds the local file path of one picked image; the path cannot change after construction.
 */
package com.belvaza.common.lib.image;

/**
 * 选中的一张图片（本地文件）。
 */
public class SelectedImageInfo {

	private final String imageFilePath;

	public SelectedImageInfo(String imageFilePath) {
		this.imageFilePath = imageFilePath;
	}

	public String getImageFilePath() {
		return imageFilePath;
	}
}
