/*
 * A ConfirmDialog whose negative button is hidden, leaving only the confirm button.
 */
package com.belvaza.ui.widget;

import android.content.Context;

/**
 * 只有一个确定按钮的提示对话框
 */
public class MessageDialog extends ConfirmDialog {

	public MessageDialog(Context context) {
		super(context);
		setSingleButton(true);
	}
}
