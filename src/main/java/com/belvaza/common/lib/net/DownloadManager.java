/*
 * Factory for DownloadTask instances; appContext must be set before any https task loads its
 * certificate from assets.
 */
package com.belvaza.common.lib.net;

import android.content.Context;

/**
 * 创建网络任务；appContext 由应用启动时设置，https 任务从它的 assets 读取证书文件
 */
public class DownloadManager {

	public static Context appContext;

	public static DownloadTask createHttpTask() {
		return new DownloadTask(false);
	}

	public static DownloadTask createHttpsTask() {
		return new DownloadTask(true);
	}

}
