/*
 * Both popup actions, onSend and onClick, call fragment.sendReply with the notice captured at
 * construction, so either action sends a reply for the same notice.
 */
package com.belvaza.ui.fragment;

import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.ui.activity.bbs.ReplyPopup;

/**
 * 点击通知时触发的监听。
 */
class BbsNoticeActionListener implements ReplyPopup.ReplyListener {
	final FragmentMessage fragment;
	final BbsNoticeInfo notice;
	
	BbsNoticeActionListener(FragmentMessage fragment, BbsNoticeInfo notice) {
		this.fragment = fragment;
		this.notice = notice;
	}
	
	@Override
	public void onSend() {
		fragment.sendReply(notice);
	}

	@Override
	public void onClick() {
		fragment.sendReply(notice);
	}
}
