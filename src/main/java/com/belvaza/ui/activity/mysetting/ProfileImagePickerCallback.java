/*
 * Receives the paths of picked images and uploads the first one through ImageUploader, wrapping
 * itself in a ProfileImageUploadCallback so the upload result can reach the activity.
 */
package com.belvaza.ui.activity.mysetting;

import com.belvaza.basebusiness.business.ImageUploader;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.utils.LogUtil2;

/**
 * 头像上传回调
 * 
 * @type ProfileImagePickerCallback
 */
class ProfileImagePickerCallback implements ImagePicker.ImagePickerCallback {
	final MyProfileActivity activity;

	ProfileImagePickerCallback(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {

	}

	@Override
	public void choose(String[] chooseFiles) {
		// A null or empty selection does nothing; when several files come back, only the one at
		// index 0 is logged and uploaded.
		if (chooseFiles != null && chooseFiles.length > 0) {
			LogUtil2.log("choose image :" + chooseFiles[0]);
			new ImageUploader(activity).uploadImage(chooseFiles[0], new ProfileImageUploadCallback(this));
		}
	}
}
