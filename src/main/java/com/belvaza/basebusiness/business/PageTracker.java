/*
 * Static hooks that turn a page opening, a visibility change and a list exposure into debug log
 * lines carrying the page name.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;
import android.widget.AbsListView;

import com.belvaza.utils.LogUtil2;

/**
 * 页面统计埋点(页面打开、显隐、列表曝光)。统计SDK不在本构建中，埋点只写日志。
 */
public class PageTracker {

	public static void onPageCreated(Context context, String pageName) {
		// String concatenation makes a null pageName appear as "null" in the log.
		LogUtil2.debug("页面打开：" + pageName);
	}

	public static void onPageHiddenChanged(Context context, String pageName) {
		LogUtil2.debug("页面显隐变化：" + pageName);
	}

	public static void bindListView(AbsListView listView, String pageName) {
		LogUtil2.debug("列表曝光统计：" + pageName);
	}
}
