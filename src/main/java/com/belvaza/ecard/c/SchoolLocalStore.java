/*
 * Keeps the school list as JSON in private shared preferences, together with a last-sync time
 * string. Both added and updated schools go through merge. merge reads the stored list, replaces
 * the entry with the same customer id or appends the school, and writes the whole list back. Every
 * write uses commit, which is synchronous.
 */
package com.belvaza.ecard.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.belvaza.ecard.model.SchoolInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地学校列表：按学校编号合并服务器下发的新增和修改，并记下本次同步的时间点。
 */
public class SchoolLocalStore {

	private static final String PREF_NAME = "ecard_school_store";
	private static final String KEY_SCHOOLS = "schools";
	private static final String KEY_MAX_TIME = "max_time";

	private SharedPreferences prefs;

	public SchoolLocalStore(Context context) {
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/** 上次同步的时间点，未同步过为"" */
	public String getLastUpdateTime() {
		return prefs.getString(KEY_MAX_TIME, "");
	}

	public void saveMaxTime(String maxTime) {
		// A null time is stored as "", the same value getLastUpdateTime returns before any sync.
		prefs.edit().putString(KEY_MAX_TIME, maxTime == null ? "" : maxTime).commit();
	}

	public List<SchoolInfo> getSchools() {
		// The "[]" default gives an empty list when nothing is stored yet, and a null parse result
		// is turned into a new empty list.
		List<SchoolInfo> list = JSON.parseArray(prefs.getString(KEY_SCHOOLS, "[]"), SchoolInfo.class);
		return list == null ? new ArrayList<SchoolInfo>() : list;
	}

	public void saveAddSchools(List<SchoolInfo> schools) {
		merge(schools);
	}

	public void saveUpdateSchools(List<SchoolInfo> schools) {
		merge(schools);
	}

	/** 编号相同的替换，没有的追加 */
	private void merge(List<SchoolInfo> schools) {
		// Null or empty input returns without reading or writing anything.
		if (schools == null || schools.isEmpty()) {
			return;
		}
		List<SchoolInfo> stored = getSchools();
		for (SchoolInfo school : schools) {
			boolean replaced = false;
			for (int i = 0; i < stored.size(); i++) {
				String id = stored.get(i).getCustomerId();
				// Stored entries with a null id never match. For example, stored [A:1, B:2] merged
				// with [B':2, C:3] becomes [A, B', C].
				if (id != null && id.equals(school.getCustomerId())) {
					stored.set(i, school);
					replaced = true;
					break;
				}
			}
			if (!replaced) {
				stored.add(school);
			}
		}
		prefs.edit().putString(KEY_SCHOOLS, JSON.toJSONString(stored)).commit();
	}
}
