/*
 * Gives the absolute path of the shared external storage directory.
 */
package com.beldatix.common.utils;

import android.os.Environment;

/**
 * 存储卡工具
 */
public class SdcardUtils {

	/**
	 * 外部存储根目录的绝对路径
	 */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
