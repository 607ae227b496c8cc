/*
 * Draws count dots centred across its width, filling the one at current. setViewPager takes the
 * starting page and then follows page selections. Nothing is drawn until setCount gives a positive
 * count.
 */
package com.drarara.mobile.virtualcard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager; the dot of the current page is filled.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#1E88E5"));
        normalPaint.setColor(Color.parseColor("#CCCCCC"));
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        // Only the position at call time is read; count is not taken from the adapter and has to
        // be set separately.
        current = viewPager.getCurrentItem();
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // Sizes come from the view height: radius is a quarter of it and centres are four radii
        // apart, e.g. height 40 gives radius 10 and gap 40, and three dots on a 200 px width start
        // at (200 - 80) / 2 = 60.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // A current outside 0..count-1 leaves every dot unfilled.
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, i == current ? selectedPaint : normalPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selections move the filled dot; scroll progress is ignored, so it jumps rather than
        // slides.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
