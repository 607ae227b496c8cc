/*
 * Jumps the message list straight to row 0, the leading row, without an animated scroll.
 */
package com.belvaza.ui.fragment;

import android.view.View;

/**
 * 回到列表顶部的点监听.
 */
class ScrollToTopClickListener implements View.OnClickListener {
	final FragmentMessage fragment;
	
	ScrollToTopClickListener(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
