/*
 * Formats a throwable as one log line; null gives an empty string.
 */
package cn.drarara.hce.util;

/**
 * 异常写进日志的文字：类名和消息。
 */
public class ExceptionUtil {

	public static String describe(Throwable e) {
		if (e == null) {
			return "";
		}
		return e.getClass().getName() + ": " + e.getMessage();
	}
}
