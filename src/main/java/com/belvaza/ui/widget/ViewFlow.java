/*
 * Adapts a plain Adapter to ViewPager paging by building each page from the adapter's getView, and
 * keeps an optional indicator in step. The indicator is refreshed when the page changes, when the
 * adapter reports a data change, and when either the adapter or the indicator is set, so the two
 * can be set in either order.
 */
package com.belvaza.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 横向翻页显示一个普通Adapter的各项（如引导页），可配一个ViewFlowIndicator显示当前页。
 */
public class ViewFlow extends ViewPager {

	private Adapter flowAdapter;
	private ViewFlowIndicator indicator;

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		this.flowAdapter = adapter;
		final PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return flowAdapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// convertView is passed as null, so the adapter builds a new view for every page
				// it creates.
				View view = flowAdapter.getView(position, null, container);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// 数据变化后重建各页，使每页按新的位置重新绑定
				return POSITION_NONE;
			}
		};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				pagerAdapter.notifyDataSetChanged();
				updateIndicator();
			}
		});
		setAdapter(pagerAdapter);
		// Set after the pager adapter is installed so that the position is checked against the new
		// page count.
		setCurrentItem(initialPosition);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
		// The page listener was added after setCurrentItem, so this call reports the initial
		// position to the indicator.
		updateIndicator();
	}

	public void setFlowIndicator(ViewFlowIndicator indicator) {
		this.indicator = indicator;
		updateIndicator();
	}

	private void updateIndicator() {
		if (indicator != null && flowAdapter != null) {
			// Passes both count and current page; the indicator re-measures only when the count
			// changes.
			indicator.setPosition(flowAdapter.getCount(), getCurrentItem());
		}
	}
}
