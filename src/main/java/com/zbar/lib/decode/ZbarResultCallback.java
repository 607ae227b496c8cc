package com.zbar.lib.decode;

import com.zbar.lib.ScanReporter;

/**
 * Counts, per device model, the frames the zbar path decoded.
 */
final class ZbarResultCallback implements ScanReporter.ReportCallback {
	final DecodeHandler handler;

	ZbarResultCallback(DecodeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onReported(String mode) {
		String key = DecodeHandler.ZBAR_KEY + handler.model;
		handler.config.putInt(key, handler.config.getInt(key, new int[] { 0 }) + 1);
	}
}
