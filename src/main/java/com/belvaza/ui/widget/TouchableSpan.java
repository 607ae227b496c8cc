/*
 * A clickable span drawn without an underline, with a light grey background while its pressed flag
 * is set.
 */
package com.belvaza.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的文字片段，按下时显示浅色底（按下状态由SpanLinkMovementMethod设置）。
 */
public abstract class TouchableSpan extends ClickableSpan {

	private static final int PRESSED_BG_COLOR = 0xFFDDDDDD;

	private boolean pressed;

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		// A value of 0 is a fully transparent background, so an unpressed span has no fill.
		ds.bgColor = pressed ? PRESSED_BG_COLOR : 0;
	}
}
