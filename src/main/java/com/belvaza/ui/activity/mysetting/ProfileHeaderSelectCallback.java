/*
 * Connects the picture-source dialog to the ImagePicker builder: the camera choice calls takePhoto
 * and the stored-image choice calls pickFromAlbum. The stored activity reference is not used here.
 */
package com.belvaza.ui.activity.mysetting;

import com.belvaza.common.lib.image.ImagePicker;

/**
 * 头像选择框回调
 * 
 * @type ProfileHeaderSelectCallback
 */
class ProfileHeaderSelectCallback implements HeaderSelectDialog.HeaderSelectListener {
	final MyProfileActivity activity;
	final ImagePicker.ImagePickerBuilder imageHelper;

	ProfileHeaderSelectCallback(final MyProfileActivity activity, final ImagePicker.ImagePickerBuilder imageHelper) {
		this.activity = activity;
		this.imageHelper = imageHelper;
	}

	@Override
	public void onCapture() {
		imageHelper.takePhoto();
	}

	@Override
	public void onSdCardSelected() {
		imageHelper.pickFromAlbum();
	}
}
