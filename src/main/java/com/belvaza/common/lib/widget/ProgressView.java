/*
 * Round progress indicator drawn as a filled background circle, a 2-pixel outline, and a filled
 * pie slice starting at the top whose sweep is progress out of max. onMeasure computes the center,
 * radius and inset arc bounds. The setters trigger a redraw through postInvalidate. When max is
 * zero or less, a fixed 90-degree slice spins instead, with each frame scheduling the next.
 */
package com.belvaza.common.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
	private Paint paint = new Paint();
	/**
	 * Starting at 3 out of 100 draws a small slice before any setter is called.
	 */
	private int progress = 3;
	private int max = 100;
	private int centerX = 0;
	private int centerY = 0;
	private int radius = 0;
	private int strokeColor = 0xFFFFFFFF;
	private int bgColor = 0x10000000;
	private int progressColor = 0xEEFFFFFF;
	private RectF arcRect = new RectF();
	/**
	 * Angle of the spinning slice; it advances 3 degrees per frame and wraps to 0 once it passes
	 * 360.
	 */
	private int startAngle = 270;

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressView(Context context) {
		super(context);
	}

	public void setProgress(int progress){
		this.progress = progress;
		// postInvalidate allows the setters to be called from threads other than the UI thread.
		postInvalidate();
	}

	public void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getVisibility() != VISIBLE){
			canvas.drawColor(Color.TRANSPARENT);
			return;
		}
		paint.setAntiAlias(true);
		paint.setColor(bgColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(centerX,centerY,radius,paint);

		paint.setColor(strokeColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawCircle(centerX,centerY,radius,paint);

		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.FILL);
		if (max > 0) {
			// Angle 270 is the top; for example, progress 25 of max 100 sweeps 360 * 25 / 100 = 90
			// degrees clockwise, and a sweep of 360 or more draws the whole circle.
			canvas.drawArc(arcRect,270,360f * progress / max,true,paint);
		} else {
			// Indeterminate mode: each draw moves the slice and requests another draw while the
			// view is visible.
			canvas.drawArc(arcRect,startAngle,90,true,paint);
			startAngle += 3;
			if (startAngle > 360) {
				startAngle = 0;
			}
			if (getVisibility() == VISIBLE) {
				postInvalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
		int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		// The center sits one pixel left of and above the content midpoint, then shifts by the
		// left and top padding.
		centerX = ( w / 2 ) - 1;
		centerY = ( h / 2 ) - 1;
		centerX += getPaddingLeft();
		centerY += getPaddingTop();
		// Half the smaller side minus 2. For example, w=100 and h=80 give centerX 49 and radius 38.
		// The arc is inset 4 pixels inside the circle.
		radius = h < w ? h / 2 - 2 : w / 2 - 2;
		arcRect.set(centerX - radius + 4, centerY - radius + 4, centerX + radius - 4, centerY + radius - 4);
	}
}
