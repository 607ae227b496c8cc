/*
 * When run, calls the fragment's refreshPage, so the refresh can be posted and executed later.
 */
package com.belvaza.ui.fragment;

/**
 * 刷新“我的”页面。
 */
class MyPageRefreshRunnable implements Runnable {
	final FragmentMy fragment;
	
	MyPageRefreshRunnable(FragmentMy fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshPage();
	}
}
