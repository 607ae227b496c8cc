package com.belvaza.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvaza.support.SystemApplication;

/**
 * 首页数据的本地缓存（JSON文字）：首页信息、学校信息、“为你精选”，无网络时先显示缓存。
 */
public class LocalCache {

	private static final String PREFS_NAME = "belvaza_local_cache";
	private static final String KEY_INDEX = "indexInfo";
	private static final String KEY_SCHOOL = "schoolInfo";
	private static final String KEY_CHOICE = "choiceForYou";

	private static LocalCache instance;

	private final SharedPreferences preferences;

	private LocalCache(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized LocalCache getInstance() {
		if (instance == null) {
			instance = new LocalCache(SystemApplication.getContextInstance());
		}
		return instance;
	}

	public void saveIndexInfo(String json) {
		preferences.edit().putString(KEY_INDEX, json).apply();
	}

	public String getIndexCache() {
		return preferences.getString(KEY_INDEX, "");
	}

	public void saveSchoolInfo(String json) {
		preferences.edit().putString(KEY_SCHOOL, json).apply();
	}

	public String getSchoolInfoJson() {
		return preferences.getString(KEY_SCHOOL, "");
	}

	public void saveChoiceForYou(String json) {
		preferences.edit().putString(KEY_CHOICE, json).apply();
	}

	public String getChoiceCache() {
		return preferences.getString(KEY_CHOICE, "");
	}
}
