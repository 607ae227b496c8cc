/*
 * Turns Logger2 output on only when the installed app carries the debuggable flag, so
 * non-debuggable builds log nothing.
 */
package com.belvaza.common.lib.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.belvaza.common.lib.log.Logger2;

/**
 * 日志初始化：可调试的安装包输出库日志，正式包不输出。
 */
public class LogInitializer {

	public static void init(Context context) {
		Logger2.enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
