/*
 * Base dialog with no title bar and a transparent window background. When a subclass returns a
 * nonzero layout id, the constructor inflates that layout and then calls initViews.
 */
package com.belvaza.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 无标题、透明背景的对话框基类。子类可返回getLayoutId()由构造时加载布局并调用initViews()，
 * 也可在onCreate中自行setContentView。
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// This runs during the superclass constructor, so a subclass's getLayoutId and initViews
		// execute before that subclass's own field initializers.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
			initViews();
		}
	}

	/**
	 * 布局资源ID，为0时由子类自己设置内容
	 */
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * 布局加载后初始化控件
	 */
	protected void initViews() {
	}

	protected <T extends View> T findView(int id) {
		// The cast is unchecked, so asking for the wrong T fails with a ClassCastException where
		// the result is used.
		return (T) findViewById(id);
	}
}
