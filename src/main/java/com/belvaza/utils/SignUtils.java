package com.belvaza.utils;

import com.beldatix.common.utils.MD5;

/**
 * 请求和响应的签名（campusSign 头）：对传输的文本做 MD5 摘要，两端各自计算并比对
 */
public class SignUtils {

	/**
	 * 文本（UTF-8）的 MD5 摘要，32 位小写十六进制
	 */
	public static String sign(String text) {
		return MD5.encode(text);
	}

}
