/*
 * One static helper that readies codes for comparison, e.g. " ab1 " gives "AB1".
 */
package cn.drarara.hce.util;

/**
 * 编码比较前的统一：去掉首尾空白并转大写，null当作""。
 */
public class CodeUtil {

	public static String normalize(String code) {
		return code == null ? "" : code.trim().toUpperCase();
	}
}
