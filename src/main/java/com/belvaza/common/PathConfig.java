/*
 * Both methods go through AppPaths.dir, which creates the folder if needed, so AppPaths.init must
 * run first.
 */
package com.belvaza.common;

/**
 * 下载与用户头像目录，位于 AppPaths 的应用目录下。
 */
public class PathConfig {

	public static String getDownloadDir() {
		return AppPaths.dir("download");
	}

	public static String getUserPicDir() {
		return AppPaths.dir("userpic");
	}
}
