/*
 * Draws one dot per page, white for the current page and grey for the rest, with a radius of 4 dp.
 * ViewFlow supplies the count and current position through setPosition.
 */
package com.belvaza.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow的圆点指示器：每页一个圆点，当前页为实心白点。
 */
public class ViewFlowIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;
	private float radius;

	public ViewFlowIndicator(Context context) {
		super(context);
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	public ViewFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	/**
	 * Package-private, so only code in this package such as ViewFlow updates it. Width depends on
	 * count, so a layout is requested only when the count changes; a page change just redraws.
	 */
	void setPosition(int count, int current) {
		boolean resize = this.count != count;
		this.count = count;
		this.current = current;
		if (resize) {
			requestLayout();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot takes a slot 4r wide; for example, 5 pages at density 2 (r = 8) ask for a width
		// of 160 and a height of 18.
		int width = (int) (count * radius * 4);
		int height = (int) (radius * 2) + 2;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : Color.GRAY);
			// Dot i is centred at 2r + 4r·i, which is the middle of its slot.
			canvas.drawCircle(radius * 2 + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}
}
