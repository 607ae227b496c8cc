/*
 * Reads the application's icon resource id from its ApplicationInfo.
 */
package com.belvaza.utils;

import android.content.Context;

public class AppIconUtil {

	/** 应用图标的资源id */
	public static int getAppIcon(Context context) {
		return context.getApplicationInfo().icon;
	}
}
