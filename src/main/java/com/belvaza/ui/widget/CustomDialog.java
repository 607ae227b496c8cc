/*
 * Shows a given layout under a given theme and wires its keep and cancel buttons to close the
 * dialog; callers fetch the buttons through the getters to replace those listeners.
 */
package com.belvaza.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.wanmei59.hieu.R;

/**
 * 按给定布局和主题显示的对话框；布局中带"保留"和"取消"两个按钮（btn_keep、btn_cancel），
 * 未另设点击事件时点按钮即关闭对话框。
 */
public class CustomDialog extends Dialog {

	private Button buttonKeep;
	private Button buttonCancel;

	public CustomDialog(Context context, int layoutId, int themeResId) {
		super(context, themeResId);
		setContentView(layoutId);
		View.OnClickListener dismissListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		// The layout passed in must contain both button ids; otherwise findViewById returns null
		// and the setOnClickListener call throws.
		buttonKeep = (Button) findViewById(R.id.btn_keep);
		buttonKeep.setOnClickListener(dismissListener);
		buttonCancel = (Button) findViewById(R.id.btn_cancel);
		buttonCancel.setOnClickListener(dismissListener);
	}

	public Button getButtonKeep() {
		return buttonKeep;
	}

	public Button getButtonCancel() {
		return buttonCancel;
	}
}
