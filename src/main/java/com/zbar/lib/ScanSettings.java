package com.zbar.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store of the scanner (per-device decode counts), kept in its own preferences file.
 */
public class ScanSettings {

	private static final String PREFS_NAME = "zbar_scan_settings";

	private SharedPreferences preferences;

	public void init(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The stored value, or the first of defValue when none is stored.
	 */
	public int getInt(String key, int[] defValue) {
		return preferences.getInt(key, defValue[0]);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}
}
