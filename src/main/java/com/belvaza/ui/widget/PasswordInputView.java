/*
 * An EditText limited to six characters that does not draw its own text. Instead it paints a
 * six-cell grid and one dot for each character entered.
 */
package com.belvaza.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位支付密码输入框：画六个格子，每输入一位在格中显示一个圆点，不显示明文。
 */
public class PasswordInputView extends EditText {

	private static final int LENGTH = 6;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PasswordInputView(Context context) {
		super(context);
		init();
	}

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Replaces any filters set from XML attributes with the six-character limit.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		setCursorVisible(false);
		setBackgroundColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.GRAY);
		borderPaint.setStrokeWidth(2);
		dotPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 不调用super，避免画出明文
		float cell = getWidth() / (float) LENGTH;
		int height = getHeight();
		// The rectangle is inset by one pixel so the 2-pixel stroke is not clipped at the view's
		// edges.
		canvas.drawRect(1, 1, getWidth() - 1, height - 1, borderPaint);
		for (int i = 1; i < LENGTH; i++) {
			canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
		}
		int count = getText() == null ? 0 : getText().length();
		// For example, a 300x60 view gives cells 50 wide, a radius of 50/8 = 6.25, and a first dot
		// centred at (25, 30).
		float radius = Math.min(cell, height) / 8f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, dotPaint);
		}
	}
}
