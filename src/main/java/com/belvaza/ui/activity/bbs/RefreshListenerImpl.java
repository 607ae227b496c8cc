package com.belvaza.ui.activity.bbs;

import com.beldatix.common.view.XListView;

/**
 * Pull refresh reloads the post and then its replies from the first page; load more asks for the
 * page after lastReplyId.
 */
class RefreshListenerImpl implements XListView.RefreshListener {
	final BbsNoteDetailActivity activity;

	RefreshListenerImpl(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.lastReplyId = 0;
		activity.loadNoteDetail(activity.shareId);
	}

	@Override
	public void onLoadMore() {
		activity.loadReplyList(activity.shareId);
	}
}
