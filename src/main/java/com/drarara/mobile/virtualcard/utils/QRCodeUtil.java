package com.drarara.mobile.virtualcard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * Draws a CODE-128 barcode, with the code printed under it when asked.
 */
public class QRCodeUtil {

	/**
	 * @param width       width of the barcode in px
	 * @param height      height of the bars in px
	 * @param textHeight  height of the text line under the bars
	 * @param displayCode print the code under the bars
	 * @param groupDigits print the code in groups of four
	 * @return the barcode, or null if it cannot be encoded
	 */
	public Bitmap creatBarcode(Context context, String contents, int width, int height, int textHeight,
			boolean displayCode, boolean groupDigits) {
		BitMatrix matrix;
		try {
			matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, width, height);
		} catch (WriterException | IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
		int bitmapHeight = displayCode ? height + textHeight : height;
		Bitmap bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				row[x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
			bitmap.setPixels(row, 0, width, 0, y, width, 1);
		}
		if (displayCode) {
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLACK);
			paint.setTextSize(textHeight * 0.8f);
			paint.setTextAlign(Paint.Align.CENTER);
			String text = groupDigits ? group(contents) : contents;
			canvas.drawText(text, width / 2f, height + textHeight * 0.85f, paint);
		}
		return bitmap;
	}

	private static String group(String contents) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < contents.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(contents.charAt(i));
		}
		return sb.toString();
	}
}
