/*
 * Handles the post-detail response. Every outcome hides the progress bar. A null post, a failure
 * or an exception stops loading and shows the empty error. A non-null post is stored on the
 * activity and in the adapter before the reply request is started.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.widget.ToastHelper;

/**
 * The post heads the list; its replies are then loaded from the first page.
 */
class NoteInfoCallback implements ResponseCallback<BbsInfoResult> {
	final BbsNoteDetailActivity activity;
	final long shareId;

	NoteInfoCallback(BbsNoteDetailActivity activity, long shareId) {
		this.activity = activity;
		this.shareId = shareId;
	}

	@Override
	public ResponseData<BbsInfoResult> createResponseData() {
		return new BbsInfoLoader.BbsInfoResponseData();
	}

	@Override
	public void onSuccess(BbsInfoResult response) {
		activity.progressBar.setVisibility(View.GONE);
		if (response == null) {
			activity.stopLoading();
			activity.showEmptyError();
			return;
		}
		activity.noteInfo = response;
		activity.noteName = response.getName();
		activity.replyAdapter.setNote(response);
		// Resetting lastReplyId to 0 makes loadReplyList start from the first page, even when an
		// earlier load had already paged further.
		activity.lastReplyId = 0;
		activity.loadReplyList(shareId);
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.stopLoading();
		activity.showEmptyError();
		ToastHelper.showFailure(activity, errorMsg);
	}

	@Override
	public void onError(Exception e) {
		// Passes the exception's message, which may be null, to onFailure.
		onFailure(e.getMessage());
	}
}
