package com.belvaza.ui.activity.bbs;

/**
 * Shows the last row, where a new comment has just been added.
 */
class ScrollToBottomRunnable implements Runnable {
	final BbsNoteDetailActivity activity;

	ScrollToBottomRunnable(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setSelection(activity.listView.getCount() - 1);
	}
}
