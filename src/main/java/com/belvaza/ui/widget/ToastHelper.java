/*
 * Every method forwards to ToastUtil.show, so all of them behave the same and differ only in name
 * and argument type.
 */
package com.belvaza.ui.widget;

import android.content.Context;

import com.belvaza.common.lib.util.ToastUtil;

/**
 * 统一的Toast提示
 */
public class ToastHelper {

	/**
	 * 短时提示，空文字不提示
	 */
	public static void show(Context context, String msg) {
		ToastUtil.show(context, msg);
	}

	public static void showShort(Context context, String msg) {
		show(context, msg);
	}

	public static void showToast(Context context, String msg) {
		show(context, msg);
	}

	public static void showToast(Context context, int resId) {
		// Resolves the string resource through the given context before showing it.
		show(context, context.getString(resId));
	}

	/**
	 * 请求出错时的提示
	 */
	public static void showError(Context context, String msg) {
		show(context, msg);
	}

	/**
	 * 操作失败时的提示
	 */
	public static void showFailure(Context context, String msg) {
		show(context, msg);
	}
}
