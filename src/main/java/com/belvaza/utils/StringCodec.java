/*
 * Converts bytes to and from Base64 text with android.util.Base64.
 */
package com.belvaza.utils;

import android.util.Base64;

/**
 * 字节与文本互转（Base64），用于密钥和密文的文本形式
 */
public class StringCodec {

	/**
	 * 字节编码为不换行的 Base64 文本
	 */
	public static String encode(byte[] data) {
		return new String(Base64.encode(data, Base64.NO_WRAP));
	}

	/**
	 * Base64 文本解码为字节
	 */
	public static byte[] decode(String text) {
		// DEFAULT decoding also accepts line breaks, so it reads anything encode() writes.
		return Base64.decode(text, Base64.DEFAULT);
	}

}
