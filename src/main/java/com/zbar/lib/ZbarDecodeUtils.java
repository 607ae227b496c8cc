/*
 * Decodes a barcode from a raw 8-bit grayscale frame with the native ZBar library, which the
 * static block loads when the class is first used. decodeBarcode wraps the bytes in a Y800 image,
 * crops it when a Rect is given, scans it and keeps the data of the last symbol found. It then
 * re-reads that text by encoding it as Shift_JIS bytes and decoding them as UTF-8, and returns
 * null when nothing, or only empty text, was found.
 */
package com.zbar.lib;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;

import java.io.UnsupportedEncodingException;

public class ZbarDecodeUtils {
	private static final String LOG_TAG = "zbar-scan-ZbarNavUtils";
	static {
		System.loadLibrary("zbar");
	}

	/**
	 * 识别二维码：采用zbar，识别图片中的二维码信息
	 * 
	 * @param data
	 *            二维码图片的二进制数据
	 * @param width
	 *            二维码图片的宽度
	 * @param height
	 *            二维码图片的高度
	 * @param rect
	 *            二维码数据的裁剪区域
	 * @return 二维码包含的字符串信息（如果没识别到则返回null）
	 */
	public static String decodeBarcode(byte[] data, int width, int height,
			Rect rect) {
		long startTime = System.currentTimeMillis();
		Image image = new Image(width, height, "Y800");
		image.setData(data);
		if (null != rect) {
			image.setCrop(rect.left, rect.top, rect.width(), rect.height());
		}

		ImageScanner mImageScanner = new ImageScanner();
		// 64: 二维码类型，0: 启用
		mImageScanner.setConfig(64, 0, 1);
		String codeResult = null;
		// scanImage returns 0 when no symbol is found; with several symbols, each one overwrites
		// codeResult, so the last wins.
		if ((mImageScanner.scanImage(image)) != 0) {
			for (Symbol sym : mImageScanner.getResults()) {
				codeResult = sym.getData();
			}
		}

		Log.w(LOG_TAG,
				"--decodeBarcodeZbar: 总耗时："
						+ (System.currentTimeMillis() - startTime));
		if (!TextUtils.isEmpty(codeResult)) {
			Log.d(LOG_TAG, "--decodeBarcodeZbar--识别成功：" + codeResult);
			try {
				String codeResultUtf8 = new String(
						codeResult.getBytes("Shift_JIS"), "utf-8");
				Log.d(LOG_TAG, "--decodeBarcodeZbar--将‘Shift_JIS’编码格式转成‘utf-8’："
						+ codeResultUtf8);
				codeResult = codeResultUtf8;
			} catch (UnsupportedEncodingException e) {
				// If either charset is unsupported, codeResult keeps the text exactly as ZBar
				// returned it.
				e.printStackTrace();
				Log.e(LOG_TAG, "--decodeBarcodeZbar--识别结果不是‘Shift_JIS’编码格式");
			}
		} else {
			Log.d(LOG_TAG, "--decodeBarcodeZbar--识别失败");
			codeResult = null;
		}
		return codeResult;
	}

}
