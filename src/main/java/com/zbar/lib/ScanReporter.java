package com.zbar.lib;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Reports which decoder read a code ("1" zbar, "2" zxing hybrid, "3" zxing global histogram),
 * together with the device model and the user the app supplied, then tells the callback.
 */
public class ScanReporter {

	private static final String LOG_TAG = "zbar-scan-report";

	public interface ReportCallback {
		void onReported(String mode);
	}

	public static void report(Context context, String mode, ReportCallback callback) {
		CaptureActivity.UserInfoProvider provider = CaptureActivity.getUserInfoProvider();
		String user = provider == null ? "" : provider.getCustomId() + "_" + provider.getEcardOutId();
		Log.i(LOG_TAG, "mode=" + mode + " model=" + Build.MODEL + " user=" + user + " app="
				+ context.getPackageName());
		if (callback != null) {
			callback.onReported(mode);
		}
	}
}
