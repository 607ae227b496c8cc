/*
 * Stores one string, the school notices, in a private SharedPreferences file. It is reached
 * through the application context, so no activity is needed.
 */
package com.belvaza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvaza.support.SystemApplication;

/**
 * 简单的本地设置项：学校通知列表（JSON文字）。
 */
public class PreferencesUtils {

	private static final String PREFS_NAME = "belvaza_preferences";
	private static final String KEY_SCHOOL_NOTICES = "schoolNotices";

	private static SharedPreferences getPreferences() {
		return SystemApplication.getContextInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getSchoolNotices() {
		// Returns an empty string when nothing has been saved.
		return getPreferences().getString(KEY_SCHOOL_NOTICES, "");
	}

	public static void saveSchoolNotices(String json) {
		// apply() updates memory at once and writes to disk in the background, so reads see the
		// new value immediately.
		getPreferences().edit().putString(KEY_SCHOOL_NOTICES, json).apply();
	}
}
