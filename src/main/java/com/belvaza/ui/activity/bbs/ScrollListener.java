/*
 * Listens for scroll-state changes on the detail list so a drag closes any input the user had
 * open.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling the list closes the keyboard and the emoji panel.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final BbsNoteDetailActivity activity;

	ScrollListener(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the start of a finger drag triggers this. A fling or a return to idle leaves the
		// keyboard and emoji panel as they are.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideKeyboardIfShown();
			activity.emojiKeyboard.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
