/*
 * Saves the tapped notice's id as pendingCircleId, then opens the delete popup. Position minus one
 * skips the leading row, so list position 1 maps to adapter index 0.
 */
package com.belvaza.ui.fragment;

import com.belvaza.ui.activity.message.BbsNoticeAdapter;

/**
 * 消息页面通知项目的点击事件监听。
 */
class NoticeItemClickListener implements BbsNoticeAdapter.OnPositionClickListener {
	final FragmentMessage fragment;
	
	NoticeItemClickListener(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(int position) {
		fragment.pendingCircleId = this.fragment.adapter.getNotices().get(position - 1).getId();
		fragment.showDeletePopup();
	}
}
