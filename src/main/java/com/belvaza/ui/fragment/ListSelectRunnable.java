/*
 * When run, selects position + 1 in the message list, matching the minus one applied when a notice
 * row is tapped.
 */
package com.belvaza.ui.fragment;

/**
 * 列表滑动。
 */
class ListSelectRunnable implements Runnable {
	final FragmentMessage fragment;
	final int position;
	
	ListSelectRunnable(FragmentMessage fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		fragment.listView.setSelection(position + 1);
	}
}
