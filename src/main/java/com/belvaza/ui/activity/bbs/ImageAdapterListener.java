/*
 * Handles add and delete actions from the post's photo grid adapter and reaches the activity
 * through the ImageChooseCallback that created it.
 */
package com.belvaza.ui.activity.bbs;

import com.belvaza.utils.GridViewUtil;

class ImageAdapterListener implements PhotoGridAdapter.OnPhotoActionListener {
	final ImageChooseCallback parent;
	ImageAdapterListener(ImageChooseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onAddPhoto() {
		parent.activity.openPhotoPicker();
	}
	@Override
	public void onDeletePhoto(String path) {
		parent.activity.imagePaths.remove(path);
		parent.activity.photoAdapter.setPaths(parent.activity.imagePaths);
		parent.activity.photoGrid.setAdapter(parent.activity.photoAdapter);
		GridViewUtil.setGridViewHeight(parent.activity.photoGrid,3);
	}
}
