/*
 * Handles the end of a download by opening the system installer for the saved file.
 * onSuccessResult casts the result to ResultDownload and passes it to onDownloaded. onDownloaded
 * dismisses the optional progress dialog, pauses one second, and builds the file from the save
 * path and file name for installApk. Progress values drive the optional ProgressBar, and failures
 * are shown through getDialog.
 */
package com.beldatix.remote.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.client.result.ResultDownload;
import com.beldatix.mobile.core.util.LogUtils;
import com.beldatix.remote.support.AbstractTaskCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 下载任务回调
 */
public class DownloadTaskCallback extends AbstractTaskCallback {
	private Dialog progressDialog;
	private ProgressBar progressBar;

	public static void installApk(Context mContext,File file){
		Intent intent = new Intent();
		//执行动作
		intent.setAction(Intent.ACTION_VIEW);
		//执行的数据类型
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri uri = FileProvider.getUriForFile(mContext,mContext.getPackageName()+".fileprovider",file);
			intent.setDataAndType(uri,"application/vnd.android.package-archive");
		}else{
			Uri uri = Uri.fromFile(file);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri,"application/vnd.android.package-archive");
		}
		mContext.startActivity(intent);
	}

	/**
	 * 打开安装程序进行安装
	 */
	private void openInstaller(ResultDownload download) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String folder = download.getSavePath();// 下载文件保存目录
		LogUtils.debug("--------- 下载安装文件: " + folder + "/" + download.getFileName());
		installApk(getContext(),new File(folder, download.getFileName()));
	}

	@Override
	protected ResponseData<ResultDownload> createResponseData2(String rawJson) {
		// This callback never parses JSON; calling it fails with UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	public void setProgressDialog(Dialog pd) {
		this.progressDialog = pd;
	}

	public void setProgressBar(ProgressBar pb) {
		this.progressBar = pb;
	}

	protected void onDownloaded(ResultDownload download) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			LogUtils.debug("........关闭下载进度条窗口");
		}
		LogUtils.log("下载的文件：" + download.getFileName());
		try {
			// An interrupt only ends the one-second pause early; the installer still opens.
			TimeUnit.SECONDS.sleep(1);
		} catch (InterruptedException e) {
		}

		openInstaller(download);

	}

	@Override
	public void onProgress(Integer... progressArr) {
		if (progressBar != null) {
			// Only the first value is used, so callers must pass at least one.
			progressBar.setProgress(progressArr[0]);
		}
	}

	@Override
	protected void onSuccessResult(Object rawResult) {
		onDownloaded(((ResultDownload) rawResult));
	}

	@Override
	protected void onFailure(String message) {
		getDialog().showMessage(message);
	}

}
