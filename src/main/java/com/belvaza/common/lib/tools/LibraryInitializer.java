/*
 * Startup hook that passes the given Context to AppUtils.init.
 */
package com.belvaza.common.lib.tools;

import android.content.Context;

import com.beldatix.common.utils.AppUtils;

/**
 * 公共库初始化：把应用 Context 交给公共工具类。
 */
public class LibraryInitializer {

	public static void init(Context context) {
		AppUtils.init(context);
	}
}
