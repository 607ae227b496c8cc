/*
 * Checks a string for content; a string of only spaces still counts as not empty.
 */
package com.belvaza.utils;

public class StringUtil {

	/** 不为null且不是空串 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
