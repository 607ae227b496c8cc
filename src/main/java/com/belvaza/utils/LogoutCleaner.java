/*
 * Blanks cached data on logout by saving empty strings into LocalCache, CacheUtils and
 * PreferencesUtils. The context passed to the constructor is not used.
 */
package com.belvaza.utils;

import android.content.Context;

import com.belvaza.db.LocalCache;

/**
 * 退出登录时清掉上一个用户留在本地的缓存：首页数据、一卡通消息、学校通知。
 */
public class LogoutCleaner {

	public LogoutCleaner(Context context) {
		// 缓存都在应用级的存储里，不依赖调用的页面
	}

	public void clean() {
		LocalCache cache = LocalCache.getInstance();
		cache.saveIndexInfo("");
		cache.saveSchoolInfo("");
		cache.saveChoiceForYou("");
		CacheUtils.saveEcardNotice("");
		PreferencesUtils.saveSchoolNotices("");
	}
}
