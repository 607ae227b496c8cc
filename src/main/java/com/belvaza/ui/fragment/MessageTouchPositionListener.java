/*
 * Stores each touch's x and y, truncated to int, in popupX and popupY, then returns true for the
 * event.
 */
package com.belvaza.ui.fragment;

import android.view.MotionEvent;

import com.belvaza.ui.activity.IndexActivity;

/**
 * 记录消息页面触点位置的监听。
 */
class MessageTouchPositionListener implements IndexActivity.TouchListener {
	final FragmentMessage fragment;
	
	MessageTouchPositionListener(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		fragment.popupX = (int) event.getX();
		fragment.popupY = (int) event.getY();
		return true;
	}
}
