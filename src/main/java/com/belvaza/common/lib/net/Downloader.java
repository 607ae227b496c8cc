package com.belvaza.common.lib.net;

import java.io.File;

/**
 * 文件下载器：GET 下载地址，保存到文件，进度和结果通过 DownloadListener 通知
 */
public interface Downloader {

	void setUrl(String url);

	/**
	 * 在后台线程下载到 file
	 */
	void download(File file, DownloadListener listener);

	void cancel();

}
