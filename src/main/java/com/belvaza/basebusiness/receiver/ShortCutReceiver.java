/*
 * Shows a toast confirming the desktop shortcut was added on every broadcast it receives, ignoring
 * the intent's contents.
 */
package com.belvaza.basebusiness.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaza.ui.widget.ToastHelper;

/**
 * 桌面快捷方式固定成功后由启动器回调，提示用户已添加。
 */
public class ShortCutReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ToastHelper.show(context, "已添加到桌面");
	}
}
