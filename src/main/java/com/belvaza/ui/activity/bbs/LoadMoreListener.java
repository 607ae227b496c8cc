/*
 * The activity's replyLoading flag skips a new request while one is already running, so repeated
 * load-more events do not fetch the same page twice.
 */
package com.belvaza.ui.activity.bbs;

import com.beldatix.common.view.XListView;

/**
 * Loads the next page of replies, after lastReplyId.
 */
class LoadMoreListener implements XListView.OnLoadMoreListener {
	final BbsNoteDetailActivity activity;

	LoadMoreListener(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!activity.replyLoading) {
			activity.loadReplyList(activity.shareId);
		}
	}
}
