/*
 * Tells the pull-down layout that the home list is at its top only when row 0 is the first visible
 * row and its top edge is not scrolled above the list.
 */
package com.belvaza.ui.fragment;

import com.belvaza.basebusiness.widget.HomeDownPullLayout;

/**
 * 首页是否滚动到顶部的检查者。
 */
class HomeScrollTopChecker implements HomeDownPullLayout.TopChecker {
	final FragmentHomeNew fragment;
	
	HomeScrollTopChecker(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isAtTop() {
		return (fragment.homeListView.getFirstVisiblePosition() == 0) && (fragment.homeListView.getChildAt(0).getTop() >= 0);
	}
}
