/*
 * Shows a message as an alert dialog when built from an activity, or as a short toast for any
 * other context.
 */
package com.beldatix.mobile.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 远程调用回调使用的提示框
 */
public class DialogHelper {

	private final Context context;

	private DialogHelper(Context context) {
		this.context = context;
	}

	public static DialogHelper create(Context context) {
		return new DialogHelper(context);
	}

	/**
	 * 弹出提示信息；界面以外的 Context 不能弹出对话框，改用 toast 提示
	 */
	public void showMessage(String message) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			// No dialog is shown for an activity that is finishing, so the message is dropped in
			// that case.
			if (!activity.isFinishing()) {
				new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
			}
		} else if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
