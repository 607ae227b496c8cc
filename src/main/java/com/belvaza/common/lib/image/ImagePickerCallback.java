/*
 * Image picker callback: supplies the host Context and receives the selected files, an empty list
 * when canceled.
 */
package com.belvaza.common.lib.image;

import android.content.Context;

import java.util.List;

/**
 * 选图结果（以SelectedImageInfo列表交付；取消时列表为空）。
 */
public interface ImagePickerCallback {

	/** 选图界面所依附的页面 */
	Context getContext();

	void onImagePicked(List<SelectedImageInfo> images);
}
