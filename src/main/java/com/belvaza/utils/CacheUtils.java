/*
 * Stores cached text in one private SharedPreferences file under the application context. Clearing
 * the cache wipes all entries in that file and deletes the contents of both the internal and the
 * external cache directories.
 */
package com.belvaza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvaza.support.SystemApplication;

import java.io.File;

/**
 * 本地缓存：一卡通消息列表（JSON文字），以及清除缓存（缓存的数据和缓存目录里的文件）。
 */
public class CacheUtils {

	private static final String PREFS_NAME = "belvaza_cache";
	private static final String KEY_ECARD_NOTICE = "ecardNotice";

	private static SharedPreferences getPreferences() {
		return SystemApplication.getContextInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getEcardNotice() {
		// Returns an empty string when nothing has been saved yet.
		return getPreferences().getString(KEY_ECARD_NOTICE, "");
	}

	public static void saveEcardNotice(String json) {
		// apply writes to disk in the background, so this call returns at once.
		getPreferences().edit().putString(KEY_ECARD_NOTICE, json).apply();
	}

	public static void clearCache() {
		getPreferences().edit().clear().apply();
		Context context = SystemApplication.getContextInstance();
		deleteChildren(context.getCacheDir());
		// getExternalCacheDir can return null when external storage is unavailable; deleteChildren
		// treats a null directory as empty.
		deleteChildren(context.getExternalCacheDir());
	}

	private static void deleteChildren(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// A directory's contents are deleted first because File.delete fails on a
				// non-empty directory; the directory itself is deleted on the next line.
				deleteChildren(file);
			}
			file.delete();
		}
	}
}
