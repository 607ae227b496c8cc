package com.belvaza.data;

import android.content.Context;
import android.content.Intent;

import com.belvaza.ui.appwidget.WidgetService;
import com.belvaza.utils.shortcut.ShortcutHelper;

/**
 * 校园卡绑定状态变化后，刷新依赖它的桌面快捷方式和桌面小部件。
 */
public class UserCardHelper {

	/** 已解绑：快捷方式改为去绑卡，小部件不再显示余额 */
	public static void notifyCardUnbound(Context context) {
		ShortcutHelper.getInstance().updateDynamicShortcuts();
		context.startService(new Intent(context, WidgetService.class));
	}
}
