/*
 * Keeps the Context passed to init in a static field and hands it to AppUtils.getNetworkType; init
 * must run before getNetworkType is called.
 */
package com.belvaza.common.lib.tools;

import android.content.Context;

import com.beldatix.common.utils.AppUtils;

/**
 * 网络状态查询，使用 init 时传入的应用 Context。
 */
public class NetworkHelper {

	private static Context appContext;

	public static void init(Context context) {
		appContext = context;
	}

	/**
	 * @see AppUtils#getNetworkType(Context)
	 */
	public static String getNetworkType() {
		return AppUtils.getNetworkType(appContext);
	}
}
