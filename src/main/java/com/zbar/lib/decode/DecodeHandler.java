/*
 * Runs on the decode thread and turns each preview frame into text. A decode message carries the
 * frame bytes, with the width in arg1 and the height in arg2. The frame's luminance is rotated a
 * quarter turn and tried with ZBar first, then with ZXing if that yields nothing. The outcome is
 * posted to the activity's handler as decode_succeeded with the text, or as decode_failed. Each
 * successful decoder reports a code to ScanReporter: 1 for ZBar, 2 for ZXing's hybrid binarizer
 * and 3 for its global histogram binarizer.
 */
package com.zbar.lib.decode;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.belvaza.zbar.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.ScanReporter;
import com.zbar.lib.ScanSettings;
import com.zbar.lib.ZbarDecodeUtils;

final class DecodeHandler extends Handler {
	MultiFormatReader multiFormatReader;
	CaptureActivity activity = null;
	ScanSettings config;
	String model;

	static final String ZXING_GLOBAL_KEY = "QR_SCAN_ZXING_GLO";
	static final String ZXING_HYBRID_KEY = "QR_SCAN_ZXING_H";
	static final String ZBAR_KEY = "QR_SCAN_ZBAR";

	private int getPreferredMode() {
		return config.getInt(ZBAR_KEY + model, new int[] { 0 });
	}

	DecodeHandler(CaptureActivity activity) {
		this.activity = activity;
		multiFormatReader = new MultiFormatReader();
		config = new ScanSettings();
		config.init(activity);
		model = Build.MODEL;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
		} else if (R.id.quit == message.what) {
			Looper.myLooper().quit();
		}
	}

	private void decodeFrame(byte[] data, int width, int height) {
		logTiming("开始执行width：" + width + "height:" + height, System.currentTimeMillis());
		long currentTimeMillis = System.currentTimeMillis();
		// 将预览数据旋转90度
		byte[] rotatedData = new byte[data.length];
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// Source pixel (row i, column j) lands at row j, column height-1-i of an image
				// height pixels wide and width tall, a clockwise quarter turn; in a 4x2 frame,
				// pixel (0,0) goes to index 1 and (1,0) to index 0. Only the first width*height
				// bytes are read, so any later bytes of rotatedData stay zero.
				rotatedData[j * height + height - i - 1] = data[i * width + j];
			}
		}
		logTiming("整理数据", currentTimeMillis);
		// Width and height are swapped here because the rotated image is height pixels wide and
		// width pixels tall.
		String stringResult = decodeWithZbar(rotatedData, height, width);
		if (stringResult == null) {
			stringResult = decodeWithZxing(rotatedData, height, width);
		} else {
			ScanReporter.report(activity, "1", new ZbarResultCallback(this));
		}

		if (stringResult == null) {
			if (activity.getHandler() != null) {
				activity.getHandler().sendEmptyMessage(R.id.decode_failed);
			}
		} else {
			if (activity.getHandler() != null) {
				Message message = new Message();
				message.obj = stringResult;
				message.what = R.id.decode_succeeded;
				activity.getHandler().sendMessage(message);
			}
		}
	}

	// 耗时日志未启用
	private void logTiming(String hint, long startTime) {
	}

	private String decodeWithZxing(byte[] rotatedData, int width, int height) {
		long start = System.currentTimeMillis();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, width, height,
				activity.getCropLeft(), activity.getCropTop(), activity.getCropWidth(), activity.getCropHeight(), false);
		logTiming("Zxing YUV", start);
		Result rawResult = null;
		if (source != null) {
			try {
				String deviceModel = model;
				BinaryBitmap bitmap;
				int binarizerType;
				// && binds tighter than ||, so models containing MI and 4, Mi and 4, or Che1-
				// start with the global histogram binarizer; for example, "MI 4LTE" matches.
				if (deviceModel.contains("MI") && deviceModel.contains("4") || deviceModel.contains("Mi") && deviceModel.contains("4")
						|| deviceModel.contains("Che1-")) {
					bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
					binarizerType = 3;
				} else {
					bitmap = new BinaryBitmap(new HybridBinarizer(source));
					binarizerType = 2;
				}
				start = System.currentTimeMillis();
				rawResult = multiFormatReader.decode(bitmap);
				logTiming("Zxing multiFormatReader 识别成功", start);
				ScanReporter.report(activity, String.valueOf(binarizerType), new ZxingResultCallback(this));
			} catch (ReaderException re) {
				re.printStackTrace();
				if (rawResult == null) {
					// When the first decode throws, the frame is retried once with a global
					// histogram binarizer, even if that binarizer was the one just tried.
					start = System.currentTimeMillis();
					multiFormatReader.reset();
					logTiming("Zxing multiFormatReader reset", start);
					start = System.currentTimeMillis();
					BinaryBitmap b = new BinaryBitmap(new GlobalHistogramBinarizer(source));
					logTiming("Zxing GlobalHistogramBinarizer ", start);
					try {
						start = System.currentTimeMillis();
						rawResult = multiFormatReader.decode(b);
						logTiming("Zxing multiFormatReader Global 识别成功", start);
						ScanReporter.report(activity, "3", new GlobalBinarizerResultCallback(this));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} finally {
				// Resetting in finally clears the reader's state after every attempt, successful
				// or not, so the next frame starts fresh.
				multiFormatReader.reset();
			}
		}
		activity.getHandler();
		return rawResult != null ? rawResult.getText() : null;
	}

	private String decodeWithZbar(byte[] rotatedData, int width, int height) {
		String stringResult;
		new ZbarDecodeUtils();
		// A non-null empty Rect is passed, so decodeBarcode always takes its crop branch with
		// left, top, width and height all 0.
		stringResult = ZbarDecodeUtils.decodeBarcode(rotatedData, width, height, new Rect());
		return stringResult;
	}

}
