/*
 * Reads device facts through the application context: the display size in pixels, and whether NFC
 * hardware is present and turned on.
 */
package com.belvaza.utils;

import android.graphics.Point;
import android.nfc.NfcAdapter;
import android.util.DisplayMetrics;

import com.belvaza.support.SystemApplication;

/**
 * 本机信息（取自应用的Context）。
 */
public class DeviceUtils {

	/** 屏幕宽高（像素） */
	public static Point getScreenSize() {
		DisplayMetrics metrics = SystemApplication.getContextInstance().getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/** 有NFC且已打开 */
	public static boolean isNfcEnable() {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(SystemApplication.getContextInstance());
		// getDefaultAdapter returns null on devices without NFC, so that case reports false.
		return adapter != null && adapter.isEnabled();
	}
}
