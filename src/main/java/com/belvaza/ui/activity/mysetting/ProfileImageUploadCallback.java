/*
 * After an upload finishes, reloads the logged-in user from the bean factory and draws that user's
 * picture path into the header image as a circle.
 */
package com.belvaza.ui.activity.mysetting;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.business.ImageUploader;
import com.belvaza.rest.entities.UpLoadImageResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.utils.ImageLoader;

/**
 * 上传头像结果回调
 * 
 * @type ProfileImageUploadCallback
 */
class ProfileImageUploadCallback implements ImageUploader.UploadCallback {
	final ProfileImagePickerCallback picker;

	ProfileImageUploadCallback(final ProfileImagePickerCallback picker) {
		this.picker = picker;
	}

	@Override
	public void onUploaded(UpLoadImageResult result) {
		// The user is read again from the shared LoginUserResult bean rather than taken from the
		// upload result, so the picture path comes from that bean.
		picker.activity.loginUser = BeanFactoryHelper.getInstance().getBean(
				LoginUserResult.class);
		// Image loading is skipped once the activity is finishing, but loginUser is still
		// refreshed.
		if (!picker.activity.isFinishing()) {
			ImageLoader.load(picker.activity, picker.activity.loginUser.getCustomPicPath())
					.circle(true).into(picker.activity.headerImage);
		}
	}
}
