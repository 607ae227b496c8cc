package com.zbar.lib.decode;

import com.zbar.lib.ScanReporter;

/**
 * Counts, per device model, the frames the zxing-global path decoded.
 */
final class GlobalBinarizerResultCallback implements ScanReporter.ReportCallback {
	final DecodeHandler handler;

	GlobalBinarizerResultCallback(DecodeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onReported(String mode) {
		String key = DecodeHandler.ZXING_GLOBAL_KEY + handler.model;
		handler.config.putInt(key, handler.config.getInt(key, new int[] { 0 }) + 1);
	}
}
