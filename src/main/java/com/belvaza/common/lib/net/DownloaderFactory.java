/*
 * Returns a new plain-HTTP DownloadTask behind the Downloader interface.
 */
package com.belvaza.common.lib.net;

/**
 * 创建文件下载器
 */
public class DownloaderFactory {

	public static Downloader newDownloader() {
		return DownloadManager.createHttpTask();
	}

}
