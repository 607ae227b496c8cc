/*
 * Pages through caller-supplied views, using an inner adapter that hosts the views themselves as
 * pages. Auto scroll is a self-reposting Runnable on a Handler. startAutoScroll arms it, while
 * stopAutoScroll and detaching from the window disarm it; each run also checks the autoScrolling
 * flag.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图翻页控件：显示一组View，自动轮播时每隔一段时间翻到下一页，到最后一页后回到第一页。
 */
public class LoopViewPager extends ViewPager {

	private static final long AUTO_SCROLL_INTERVAL = 4000L;

	private List<View> views = new ArrayList<View>();
	/**
	 * Bound to the constructing thread's looper, so ticks run on that thread.
	 */
	private final Handler handler = new Handler();
	private boolean autoScrolling;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (!autoScrolling) {
				return;
			}
			if (views.size() > 1) {
				// Wraps to the first page: with 3 views, page 2 goes to (2+1)%3 = 0 by a smooth
				// scroll back. With fewer than two views nothing moves, but the task keeps
				// rescheduling.
				setCurrentItem((getCurrentItem() + 1) % views.size(), true);
			}
			handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
		}
	};

	public LoopViewPager(Context context) {
		super(context);
		setAdapter(new ViewListAdapter());
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new ViewListAdapter());
	}

	public void setViews(List<View> views) {
		// The list is kept by reference, not copied; null becomes empty.
		this.views = views != null ? views : new ArrayList<View>();
		getAdapter().notifyDataSetChanged();
		setCurrentItem(0, false);
	}

	public List<View> getViews() {
		return views;
	}

	public void startAutoScroll() {
		stopAutoScroll();
		autoScrolling = true;
		handler.postDelayed(scrollTask, AUTO_SCROLL_INTERVAL);
	}

	public void stopAutoScroll() {
		autoScrolling = false;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}

	private class ViewListAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			// A view can have only one parent, so it is detached from any previous container
			// before being added.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page after setViews.
			return POSITION_NONE;
		}
	}
}
