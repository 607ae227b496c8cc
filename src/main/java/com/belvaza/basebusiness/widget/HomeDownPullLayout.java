/*
 * Lets the first child be dragged downward with damping once the TopChecker reports it is at the
 * top. onInterceptTouchEvent records the press point and claims a downward move, setting pulling.
 * onTouchEvent then moves the child and animates it back on release or cancel.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 首页下拉回弹容器：内容滚到顶部(由 TopChecker 判断)后继续下拉，内容随手指阻尼下移，
 * 松手后回弹。未设置 TopChecker 时不拦截任何触摸。
 */
public class HomeDownPullLayout extends FrameLayout {

	public interface TopChecker {
		boolean isAtTop();
	}

	private static final float DAMPING = 0.4f;

	private TopChecker topChecker;
	private float downY;
	/**
	 * True from interception until release; it sends onTouchEvent into the pull handling.
	 */
	private boolean pulling;

	public HomeDownPullLayout(Context context) {
		super(context);
	}

	public HomeDownPullLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeDownPullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setScrollTopChecker(TopChecker topChecker) {
		this.topChecker = topChecker;
	}

	private View getContentView() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (topChecker == null || getContentView() == null) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Any positive downward distance qualifies while the content is at the top.
			if (ev.getY() - downY > 0 && topChecker.isAtTop()) {
				pulling = true;
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getContentView();
		if (!pulling || content == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Distance is measured from the original press, scaled by 0.4 and clamped at zero, so
			// a 200 px drag moves the content 80 px.
			content.setTranslationY(Math.max(0f, ev.getY() - downY) * DAMPING);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			content.animate().translationY(0f).setDuration(200).start();
			return true;
		default:
			return true;
		}
	}
}
