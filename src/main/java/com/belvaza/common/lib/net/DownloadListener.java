package com.belvaza.common.lib.net;

import java.io.File;
import java.util.Map;

/**
 * 文件下载回调，在下载线程上调用
 */
public interface DownloadListener {

	/**
	 * 下载进度（仅在服务器给出长度时通知）
	 *
	 * @param count 已下载的百分比
	 * @param total 总量 100
	 */
	void onProgress(int count, int total);

	void onComplete(File file, Map<String, String> headers);

	void onError(NetException ne);

}
