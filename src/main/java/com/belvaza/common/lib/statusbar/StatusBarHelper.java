/*
 * Applies status bar and navigation bar colors and system UI flags to an Activity's window; the
 * two presets call setStatusBar with fixed values. Nothing happens before API 21 or for a null
 * Activity.
 */
package com.belvaza.common.lib.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置：颜色、图标深浅、导航栏颜色，以及内容是否延伸到状态栏下面（沉浸式）。
 */
public class StatusBarHelper {

	/** 默认状态栏颜色，也是沉浸式页面里状态栏占位条的颜色 */
	private static int statusBarColor = Color.WHITE;

	public static int getStatusBarColor() {
		return statusBarColor;
	}

	public static int getStatusBarHeight(Context context) {
		// Reads the platform dimension named status_bar_height; returns 0 when the resource is not
		// found.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * @param color 状态栏颜色，0 为透明
	 * @param darkFont 状态栏文字图标是否为深色（Android 6.0 起生效）
	 * @param navigationBarColor 导航栏颜色
	 * @param immersive 内容是否延伸到状态栏下面
	 */
	public static void setStatusBar(Activity activity, int color, boolean darkFont, int navigationBarColor,
			boolean immersive) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		// The translucent-status flag must be cleared and system bar backgrounds enabled for
		// setStatusBarColor to take effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
		window.setNavigationBarColor(navigationBarColor);
		View decorView = window.getDecorView();
		// Starts from the current flags so bits set elsewhere are kept; only the layout bits and
		// the light-status bit change.
		int flags = decorView.getSystemUiVisibility();
		if (immersive) {
			// LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the
			// insets constant as the bars show or hide.
			flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		} else {
			flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		// The light-status-bar flag exists only from API 23, so darkFont has no effect below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (darkFont) {
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
		}
		decorView.setSystemUiVisibility(flags);
	}

	/**
	 * 默认样式：默认颜色的状态栏、深色图标，内容在状态栏下方。
	 */
	public static void setDefaultStatusBar(Activity activity) {
		setStatusBar(activity, statusBarColor, true, Color.WHITE, false);
	}

	/**
	 * 透明状态栏，内容延伸到状态栏下面，浅色图标。
	 */
	public static void setTranslucent(Activity activity) {
		setStatusBar(activity, Color.TRANSPARENT, false, Color.WHITE, true);
	}
}
