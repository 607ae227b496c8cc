/*
 * Click listener that finishes the scheme relay screen when the virtual card flow ends. It does
 * nothing if the context is not an Activity.
 */
package com.belvaza.scheme.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 虚拟卡打开流程结束时关闭 scheme 中转界面
 */
class VirtualCardFinishListener implements View.OnClickListener {

	private final Context context;

	VirtualCardFinishListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
