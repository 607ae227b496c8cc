/*
 * Forwards a tap on a BBS notice row, with its info and position, to NoticeMenuActivity, which
 * opens the reply dialog for it.
 */
package com.belvaza.ui.activity.notice;

import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.ui.activity.message.BbsNoticeAdapter;

class NoticeMenuItemClickListener implements BbsNoticeAdapter.OnNoticeClickListener {
	final NoticeMenuActivity activity;
	
	NoticeMenuItemClickListener(NoticeMenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(BbsNoticeInfo info, int position) {
		activity.showReplyDialog(info, position);
	}
}
