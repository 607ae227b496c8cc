/*
 * Draws the normal image, then, when a mark drawable is set, paints the mark over the bottom-right
 * corner, sized to one third of the view's shorter side.
 */
package com.belvaza.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像等图片右下角叠加一个角标（如加V认证）；角标资源为-1时不画角标。
 */
public class MarkImageView extends ImageView {

	private Drawable markDrawable;

	public MarkImageView(Context context) {
		super(context);
	}

	public MarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMark(int resId) {
		// A value of -1 clears the mark, and any other value is loaded as a drawable resource;
		// invalidate then redraws the view with the change.
		markDrawable = resId == -1 ? null : getResources().getDrawable(resId);
		invalidate();
	}

	public void setMarkResource(int resId) {
		setMark(resId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (markDrawable != null) {
			// 角标占图片宽度的三分之一，贴右下角
			int size = Math.min(getWidth(), getHeight()) / 3;
			markDrawable.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
			markDrawable.draw(canvas);
		}
	}
}
