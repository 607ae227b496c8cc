/*
 * Uploads an avatar image off the main thread through its ImageUploader, then closes the progress
 * dialog on the main thread and reports the outcome. A result with code 0 is broadcast, saved into
 * the stored user info, passed to the callback and followed by an avatar refresh. Anything else
 * shows a failure toast.
 */
package com.belvaza.basebusiness.business;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belvaza.rest.entities.UpLoadImageResult;

class ImageUploadTask extends AsyncTask<String, Void, UpLoadImageResult> {
	final ImageUploader uploader;
	final ProgressDialog progressDialog;
	final ImageUploader.UploadCallback callback;

	ImageUploadTask(ImageUploader uploader, ProgressDialog ppd, ImageUploader.UploadCallback callback) {
		super();
		this.uploader = uploader;
		progressDialog = ppd;
		this.callback = callback;
	}

	protected UpLoadImageResult uploadInBackground(String... params) {
		// params must hold path, file name and type in that order, as uploadImage passes them;
		// fewer than three throws.
		return uploader.upload(params[0], params[1], params[2]);
	}

	protected void onUploadFinished(UpLoadImageResult result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// A null result comes from an upload that threw, and it counts as a failure just like a
		// nonzero code.
		if (result != null && result.getCode_() == 0) {
			uploader.broadcastImageUrl(result.getCustomPicPath());
			uploader.saveCustomPic(result.getCustomPicPath());
			if (callback != null) {
				callback.onUploaded(result);
			}
			uploader.showToast("头像上传成功！");
			BaseServiceFactory.createService(uploader.context).refreshAvatar();
		} else {
			uploader.showToast("头像上传失败！");
		}
	}

	@Override
	protected UpLoadImageResult doInBackground(String... params) {
		return uploadInBackground(params);
	}

	@Override
	protected void onPostExecute(UpLoadImageResult result) {
		onUploadFinished(result);
	}
}
