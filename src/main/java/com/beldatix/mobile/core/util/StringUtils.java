/*
 * Static helpers for null-tolerant string checks and comma splitting.
 */
package com.beldatix.mobile.core.util;

import java.util.List;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 是否为 null 或空串
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 是否为 null、空串或只含空白字符
	 */
	public static boolean isBlank(String str) {
		// Whitespace-only strings count as blank, so isBlank of three spaces is true while isEmpty
		// of it is false.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 列表是否为 null 或没有元素
	 */
	public static boolean isEmptyList(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 按逗号拆分，null 得到空数组
	 */
	public static String[] split(String str) {
		if (str == null) {
			return new String[0];
		}
		// String.split drops trailing empty parts, so a string ending in a comma splits to one
		// element, while a comma-separated string with an empty middle part keeps the empty entry.
		return str.split(",");
	}
}
