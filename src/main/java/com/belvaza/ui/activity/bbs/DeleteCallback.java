/*
 * Handles the response to a delete request, parsed as a DefaultResResult through
 * DefaultResponseData. A null replyItem means the post itself was deleted. Any other value is the
 * comment that went. Both failures and exceptions end in the same failure toast.
 */
package com.belvaza.ui.activity.bbs;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.ui.widget.ToastHelper;

/**
 * A deleted post is announced to the lists that show it and the screen closes; a deleted comment
 * leaves the list and the post's reply count.
 */
class DeleteCallback implements ResponseCallback<DefaultResResult> {
	final BbsNoteDetailActivity activity;
	final BbsReplayItemInfo replyItem;
	final BbsInfoResult note;

	DeleteCallback(BbsNoteDetailActivity activity, BbsReplayItemInfo replyItem, BbsInfoResult note) {
		this.activity = activity;
		this.replyItem = replyItem;
		this.note = note;
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onSuccess(DefaultResResult response) {
		activity.showToastMessage("删除成功");
		if (replyItem == null) {
			// The deletion is broadcast before finish, while the activity can still send it.
			activity.broadcastDelete(note);
			activity.finish();
		} else {
			// removeItem does not redraw the list, so the notify below has to follow the count
			// change for the header's count and the list to be updated together.
			activity.replyAdapter.removeItem(replyItem);
			// The count never drops below zero: a count of 0 stays 0 instead of becoming -1.
			note.setReply(Math.max(0, note.getReply() - 1));
			activity.replyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastHelper.showFailure(activity, errorMsg);
	}

	@Override
	public void onError(Exception e) {
		// The exception message may be null, and it is passed on as it is.
		onFailure(e.getMessage());
	}
}
