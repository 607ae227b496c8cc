/*
 * Formats counts in units of 万, truncating rather than rounding: 12345 gives 1.2万 and 20999 gives
 * 2万.
 */
package com.belvaza.utils;

/**
 * 计数显示：一万以下原样显示，一万及以上以“万”为单位保留一位小数（如 1.2万），整数时不带小数。
 */
public class NumberFormatter {

	public static String format(long number) {
		if (number < 10000) {
			return String.valueOf(number);
		}
		long tenth = number / 1000;
		if (tenth % 10 == 0) {
			return (tenth / 10) + "万";
		}
		return (tenth / 10) + "." + (tenth % 10) + "万";
	}
}
