/*
 * Holds one static application Context, which is null until init is called.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;

/**
 * 应用级提示所用的 Context，启动时由 SystemApplication 设置。
 */
public class TipsHelper {

	static Context appContext;

	public static void init(Context context) {
		appContext = context;
	}
}
