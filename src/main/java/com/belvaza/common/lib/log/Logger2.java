/*
 * Library logging gate: each method writes through android.util.Log only while the shared static
 * enabled flag is true, and a null message prints as "null".
 */
package com.belvaza.common.lib.log;

import android.util.Log;

/**
 * 库模块的日志开关与输出。enabled 为 false 时不输出。
 */
public class Logger2 {

	public static boolean enabled = true;

	private static final String TAG = "Logger2";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
