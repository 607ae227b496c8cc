/*
 * Shows a short toast using the application context of the given one; a null context or a null or
 * empty message shows nothing.
 */
package com.belvaza.common.lib.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短时Toast提示，空文字不提示。
 */
public class ToastUtil {

	public static void show(Context context, String msg) {
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
