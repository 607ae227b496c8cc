/*
 * Routes log calls to android.util.Log or to standard output, with split() choosing the tag and
 * text. With no args, the message goes out under the default tag. With args and a % in the
 * message, the message is used as a format string. Otherwise the message becomes the tag and the
 * args, joined by spaces, become the text.
 */
package com.belvaza.utils;

import android.util.Log;

/**
 * 应用日志。每个方法可以这样调用：
 * (msg)；(format, args...)，format 含 % 时按 String.format 格式化；(tag, msg...)，首个参数不含 % 时作为标签。
 */
public class LogUtil2 {

	public static final String TAG = "belvaza";

	public static void debug(String msg, Object... args) {
		String[] m = split(msg, args);
		Log.d(m[0], m[1]);
	}

	public static void info(String msg, Object... args) {
		String[] m = split(msg, args);
		Log.i(m[0], m[1]);
	}

	public static void log(String msg, Object... args) {
		String[] m = split(msg, args);
		Log.i(m[0], m[1]);
	}

	public static void warn(String msg, Object... args) {
		String[] m = split(msg, args);
		Log.w(m[0], m[1]);
	}

	public static void error(String msg, Object... args) {
		String[] m = split(msg, args);
		Log.e(m[0], m[1]);
	}

	public static void logTag(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logFormat(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	/**
	 * 输出到标准输出
	 */
	public static void print(String msg, Object... args) {
		String[] m = split(msg, args);
		// Only the text is printed; any tag chosen by split() is dropped.
		System.out.println(m[1]);
	}

	public static void printf(String format, Object... args) {
		System.out.println(args.length == 0 ? format : String.format(format, args));
	}

	/**
	 * @return tag and text
	 */
	private static String[] split(String msg, Object[] args) {
		if (args == null || args.length == 0) {
			return new String[] { TAG, String.valueOf(msg) };
		}
		if (msg != null && msg.contains("%")) {
			return new String[] { TAG, String.format(msg, args) };
		}
		// For example, debug("Net", "code", 200) logs "code 200" under the tag Net.
		StringBuilder sb = new StringBuilder();
		for (Object arg : args) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(arg);
		}
		return new String[] { String.valueOf(msg), sb.toString() };
	}
}
