/*
 * For each photo with a non-empty URL whose final file does not yet exist, save starts a download
 * into a sibling ".tmp" file. The nested listener then moves that file onto the final path, or
 * removes it.
 */
package com.belvaza.rest.store;

import android.text.TextUtils;

import com.belvaza.common.lib.net.DownloadListener;
import com.belvaza.common.lib.net.Downloader;
import com.belvaza.common.lib.net.DownloaderFactory;
import com.belvaza.common.lib.net.NetException;
import com.belvaza.rest.support.SplashPhotoHelper;
import com.belvaza.splashscreen.model.SplashscreenPhoto;
import com.belvaza.utils.LogUtil2;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 启动图的本地存储：把服务器下发的启动图下载到 SplashPhotoHelper.getLocalPath 所指的文件，
 * 供下次启动时显示。已下载的不再重复下载；下载先写入临时文件，完成后才改为正式文件名。
 */
public class SplashScreenPhotoStore {

	public void save(List<SplashscreenPhoto> photos) {
		for (SplashscreenPhoto photo : photos) {
			if (TextUtils.isEmpty(photo.getUrl())) {
				continue;
			}
			File file = new File(SplashPhotoHelper.getLocalPath(photo));
			// Only the final file is checked. A ".tmp" left by an unfinished download does not
			// stop a new download from starting.
			if (file.exists()) {
				continue;
			}
			Downloader downloader = DownloaderFactory.newDownloader();
			downloader.setUrl(photo.getUrl());
			// The listener is given the final file, not the temp file, so on completion it can
			// rename the ".tmp" onto it.
			downloader.download(new File(file.getPath() + ".tmp"), new PhotoDownloadListener(file));
		}
	}

	static class PhotoDownloadListener implements DownloadListener {
		final File target;

		PhotoDownloadListener(File target) {
			this.target = target;
		}

		@Override
		public void onProgress(int count, int total) {
		}

		@Override
		public void onComplete(File file, Map<String, String> headers) {
			// If the rename fails, the temp file is deleted and no final file exists, so a later
			// save downloads it again. The log line below runs either way.
			if (!file.renameTo(target)) {
				file.delete();
			}
			LogUtil2.info("启动图已下载：" + target.getPath());
		}

		@Override
		public void onError(NetException ne) {
			// The temp path is rebuilt the same way save builds it: the target path plus ".tmp".
			new File(target.getPath() + ".tmp").delete();
			LogUtil2.info("启动图下载失败：" + ne.getMessage());
		}
	}
}
