package com.zbar.lib.decode;

import com.zbar.lib.ScanReporter;

/**
 * Counts, per device model, the frames the first zxing try decoded: mode "3" is the global
 * histogram binarizer, any other the hybrid one.
 */
final class ZxingResultCallback implements ScanReporter.ReportCallback {
	final DecodeHandler handler;

	ZxingResultCallback(DecodeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onReported(String mode) {
		String key = ("3".equals(mode) ? DecodeHandler.ZXING_GLOBAL_KEY : DecodeHandler.ZXING_HYBRID_KEY)
				+ handler.model;
		handler.config.putInt(key, handler.config.getInt(key, new int[] { 0 }) + 1);
	}
}
