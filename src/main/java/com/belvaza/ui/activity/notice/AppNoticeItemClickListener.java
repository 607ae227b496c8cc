package com.belvaza.ui.activity.notice;

import android.view.View;

/**
 * Forwards a tap with the captured position. Nothing happens while the adapter has no listener
 * set.
 */
class AppNoticeItemClickListener implements View.OnClickListener {
	final AppNoticeAdapter adapter;
	final int position;
	
	AppNoticeItemClickListener(AppNoticeAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (null != adapter.listener) {
			adapter.listener.onItemAction(position);
		}
	}
}
