/*
 * Reads an input stream to its end into a byte array, in chunks of 4096 bytes.
 */
package com.beldatix.mobile.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流复制工具类
 */
public class FileCopyUtils {

	private static final int BUFFER_SIZE = 4096;

	/**
	 * 读完输入流并关闭，返回读到的全部字节
	 */
	public static byte[] copyToByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_SIZE);
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			// The stream is closed even when a read fails, so callers must not use it again.
			in.close();
		}
		return out.toByteArray();
	}
}
