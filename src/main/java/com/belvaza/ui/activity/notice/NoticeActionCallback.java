/*
 * Ties a reply popup to one BBS notice: both sending and clicking call replyNotice on
 * NoticeMenuActivity with the notice fixed at construction.
 */
package com.belvaza.ui.activity.notice;

import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.ui.activity.bbs.ReplyPopup;

class NoticeActionCallback implements ReplyPopup.ReplyListener {
	final NoticeMenuActivity activity;
	final BbsNoticeInfo info;
	
	NoticeActionCallback(NoticeMenuActivity activity, BbsNoticeInfo info) {
		super();
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onSend() {
		activity.replyNotice(info);
	}

	@Override
	public void onClick() {
		activity.replyNotice(info);
	}
}
