/*
 * Uploads a picture as the user's custom avatar and spreads the new address through the app.
 * uploadImage shows a progress dialog and starts an ImageUploadTask. The task calls upload on a
 * background thread. On success it then calls broadcastImageUrl, saveCustomPic and showToast on
 * the main thread.
 */
package com.belvaza.basebusiness.business;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.UpLoadImageResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.profile.UploadFileReqData;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.FileUploader;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

public class ImageUploader {
	public static final String ACTION_IMAGE_UPDATE = "IMAGE_UPDATE_ACTION";
	/**
	 * Extra key derived from the action name, giving "IMAGE_UPDATE_ACTION_IMAGE_URL".
	 */
	public static final String EXTRA_IMAGE_URL = ACTION_IMAGE_UPDATE + "_" + "IMAGE_URL";
	Context context;

	public ImageUploader(Context context) {
		this.context = context;
	}

	/**
	 * Any exception while building the request or uploading is printed and swallowed. The method
	 * then returns null, which the task treats as a failed upload.
	 */
	final UpLoadImageResult upload(String path, String name, String type) {
		UpLoadImageResult upLoadImageResult = null;
		try {
			UploadFileReqData uploadReq = new UploadFileReqData();
			uploadReq.setName(name);
			uploadReq.setType(type);
			uploadReq.setFile(new FileBody(new File(path), "image/*"));
			upLoadImageResult = FileUploader.uploadFile(uploadReq);
		} catch (Exception e2) {
			try {
				e2.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return upLoadImageResult;
	}

	final void broadcastImageUrl(String url) {
		Intent intent = new Intent();
		intent.setAction(ACTION_IMAGE_UPDATE);
		intent.putExtra(EXTRA_IMAGE_URL, url);
		// Receivers registered for ACTION_IMAGE_UPDATE get the new picture address under
		// EXTRA_IMAGE_URL.
		context.sendBroadcast(intent);
	}

	final void saveCustomPic(String url) {
		// Updates the shared login user bean first, then passes that same bean to the application
		// preference's setUserInfo.
		LoginUserResult userResult = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		userResult.setCustomPicPath(url);
		BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class).setUserInfo(userResult);
	}

	protected void showToast(final String text) {
		ToastHelper.show(context, text);
	}

	public void uploadImage(String path, UploadCallback callback) {
		try {
			// The dialog can be cancelled with back but not by touching outside it; the task
			// dismisses it when the upload finishes.
			ProgressDialog ppd = ProgressDialog.show(context, "", "");
			ppd.setCanceledOnTouchOutside(false);
			ppd.setCancelable(true);
			File file = new File(path);
			ImageUploadTask task = new ImageUploadTask(this, ppd, callback);
			// Arguments follow the order upload expects: path, name, type.
			task.execute(file.getPath(), file.getName(), "");
		} catch (Exception e) {
			// If showing the dialog or starting the task throws, the error is printed and no
			// callback is made.
			e.printStackTrace();
		}
	}

	public interface UploadCallback {
		void onUploaded(UpLoadImageResult result);
	}
}
