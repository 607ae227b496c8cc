/*
 * Numeric keypad view built from an inflated layout. initViews attaches a KeyClickListener to each
 * TextView inside the row layouts under ll_number_keyboard, and a DeleteClickListener to btn_del.
 * Both report through the single KeyListener set by setKeyListener.
 */
package com.belvaza.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.common.lib.R;

public class NumberKeyboardWidget extends AbsLinearLayout {
	/**
	 * Package-visible so both listener classes can read it; it is null until setKeyListener is
	 * called, and clicks are dropped while it is null.
	 */
	KeyListener keyListener;

	public NumberKeyboardWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberKeyboardWidget(Context context) {
		super(context);
	}

	/*
	 * 处理每个键的点击事件
	 */
	void dispatchKey(TextView tv) {
		// A key's value is its displayed text, so the layout's labels are exactly what the
		// listener receives.
		String key = tv.getText().toString();
		if (keyListener != null) {
			keyListener.onKey(key);
		}
	}

	/*
	 * 接口回调方法
	 */
	public interface KeyListener {
		void onKey(String key);

		void onDelete();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_widget_number_keyboard;
	}

	public void setKeyListener(KeyListener l) {
		keyListener = l;
	}

	@Override
	protected void initViews() {
		LinearLayout ll_number_keyboard = findView(R.id.ll_number_keyboard);
		View view = null;
		// Only direct LinearLayout children are scanned, and only their direct TextView children
		// become keys; deeper nesting is skipped.
		for (int i = 0; i < ll_number_keyboard.getChildCount(); i++) {
			view = ll_number_keyboard.getChildAt(i);
			if (view instanceof LinearLayout) {
				for (int j = 0; j < ((LinearLayout) view).getChildCount(); j++) {
					View child = ((LinearLayout) view).getChildAt(j);
					if (child instanceof TextView) {
						child.setOnClickListener(new KeyClickListener(this, child));
					}
				}
			}
		}
		// 为删除按钮也设置点击事件
		View btnDel = findView(R.id.btn_del);
		// Set after the loop, so if btn_del is itself a TextView in a row, this replaces its key
		// listener.
		btnDel.setOnClickListener(new DeleteClickListener(this));
	}
}
