/*
 * Reads a whole file into memory and returns its bytes as single-line Base64 text. It returns an
 * empty string when the path is null or reading fails.
 */
package com.belvaza.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class ImageUtils {

	/** 图片文件内容的Base64（不换行）；读不到时返回空串 */
	public static String toBase64(String path) {
		if (path == null) {
			return "";
		}
		// try-with-resources closes the stream whether reading succeeds or throws.
		try (InputStream in = new FileInputStream(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
