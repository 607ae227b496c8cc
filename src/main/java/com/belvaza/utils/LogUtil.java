package com.belvaza.utils;

import android.util.Log;

/**
 * 调试日志，标签 "belvaza"。
 */
public class LogUtil {

	private static final String TAG = "belvaza";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	/** args 非空时 msg 作为 String.format 的格式串 */
	public static void log(String msg, Object... args) {
		Log.i(TAG, args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
	}
}
