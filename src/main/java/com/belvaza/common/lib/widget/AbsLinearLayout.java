/*
 * Base for compound views: each constructor inflates the subclass's getLayoutId layout into this
 * layout and then calls initViews to wire the children. Only the attribute constructor then calls
 * parseAttributes.
 */
package com.belvaza.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaza.common.lib.util.ToastUtil;

public abstract class AbsLinearLayout extends LinearLayout {

	public AbsLinearLayout(Context context) {
		super(context);
		initView();
	}

	public AbsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		parseAttributes(attrs);
	}

	private void initView() {
		// Runs inside the base constructor, before subclass field initializers, so a subclass's
		// initViews cannot rely on its own initialized fields.
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
		initViews();
	}

	/**
	 * 子类可覆盖 该方法以解析配置属性
	 */
	protected void parseAttributes(AttributeSet attrs) {

	}

	/**
	 * 获得布局资源ID
	 */
	abstract protected int getLayoutId();

	/**
	 * 再次初始化View相关内容
	 */
	abstract protected void initViews();

	protected <T extends View> T findView(int id) {
		// Unchecked cast; a mismatched type fails with ClassCastException at the caller.
		return (T) findViewById(id);
	}

	public void showToast(String msg) {
		ToastUtil.show(getContext(), msg);
	}
}
