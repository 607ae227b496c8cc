/*
 * Switches the message page title while the list scrolls. If the circle-notice title view is found
 * in the list and is either on screen or gone, the general title is shown; otherwise the circle
 * title is shown. The passed-in titleRect is reused for each visibility test instead of being
 * allocated on every scroll event.
 */
package com.belvaza.ui.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.wanmei59.hieu.R;

/**
 * 列表滚动的事件监听。
 */
class NoticeTitleScrollListener implements AbsListView.OnScrollListener {
	final FragmentMessage fragment;
	final Rect titleRect;
	
	NoticeTitleScrollListener(FragmentMessage fragment, Rect titleRect) {
		this.fragment = fragment;
		this.titleRect = titleRect;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		TextView titleView = (TextView) view
				.findViewById(R.id.circle_notice_title);
		// 根据同学圈通知标题是否可见切换页面标题
		if (titleView != null
				&& (titleView.getLocalVisibleRect(titleRect) || titleView
						.getVisibility() == View.GONE)) {
			fragment.titleView.setText("通知");
		} else {
			fragment.titleView.setText("同学圈通知");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {	
	}
}
