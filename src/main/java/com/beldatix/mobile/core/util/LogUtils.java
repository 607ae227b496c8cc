/*
 * Writes framework log lines through android.util.Log, under a fixed tag or one given by the
 * caller.
 */
package com.beldatix.mobile.core.util;

import android.util.Log;

/**
 * 框架日志工具类
 */
public class LogUtils {

	private static final String TAG = "beldatix";

	public static void debug(String msg) {
		// String.valueOf turns a null message into the text null before it reaches Log.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logMessage(String msg) {
		log(msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg, Throwable e) {
		Log.e(tag, String.valueOf(msg), e);
	}

	public static void logException(String tag, String msg, Throwable e) {
		log(tag, msg, e);
	}
}
