/*
 * Decodes in two passes: the first reads only the dimensions, the second decodes at a power-of-two
 * sample size. A loop then re-encodes the bitmap in memory at falling quality, and the result is
 * written once to a temp file. Any exception after decoding falls back to the input path, and the
 * bitmap is recycled on every path after decoding.
 */
package com.belvaza.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片：边长缩到1280像素以内，再降低JPEG质量直到不超过 maxSizeKb，写入临时文件并返回其路径。
 * 本来就不超过大小的、或读不出图片的，原样返回原路径。
 */
public class ImageCompressor {

	private static final int MAX_SIDE = 1280;

	public static String compress(String path, int maxSizeKb) {
		if (TextUtils.isEmpty(path)) {
			return path;
		}
		File source = new File(path);
		// The 1024L makes the product a long, so large limits cannot overflow int; a limit of 200
		// means 204800 bytes.
		if (!source.isFile() || source.length() <= maxSizeKb * 1024L) {
			return path;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A zero or negative size means the file could not be read as an image.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return path;
		}
		int sampleSize = 1;
		// Integer division: for 4000x3000, 4000/1 and 4000/2 are over 1280 but 4000/4 = 1000 is
		// not, so sampleSize is 4 and the decode is about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		// Fresh options, so inJustDecodeBounds is off and real pixels are decoded.
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int quality = 90;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			// Tries 90, 80 and so on down to 10, at most nine encodings, and stops at 10 even if
			// the result is still over the limit.
			while (out.size() > maxSizeKb * 1024L && quality > 10) {
				out.reset();
				quality -= 10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			}
			// With no directory given, the file goes to the default temp directory, and this
			// method never deletes it.
			File target = File.createTempFile("compress_", ".jpg");
			FileOutputStream fos = new FileOutputStream(target);
			try {
				out.writeTo(fos);
			} finally {
				fos.close();
			}
			return target.getAbsolutePath();
		} catch (Exception e) {
			return path;
		} finally {
			// Runs on both success and failure, after the bytes are already in memory.
			bitmap.recycle();
		}
	}
}
