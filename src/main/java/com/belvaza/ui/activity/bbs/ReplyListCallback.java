/*
 * Handles one reply-page response for the detail screen. `replyLoading` is held from the moment
 * the callback is built until it succeeds or fails, and both outcomes stop the list's refresh and
 * load-more indicators. `lastReplyId` decides whether the rows replace or extend the adapter, and
 * it is then moved to the new cursor.
 */
package com.belvaza.ui.activity.bbs;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.rest.entities.bbs.BbsReplayListResponseData;
import com.belvaza.rest.entities.bbs.BbsReplayListResult;
import com.belvaza.ui.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page (lastReplyId 0) replaces the replies, later pages are appended. A full page of
 * 10 leaves load more on; the last row's id is the next cursor.
 */
class ReplyListCallback implements ResponseCallback<BbsReplayListResult> {
	final BbsNoteDetailActivity activity;

	ReplyListCallback(BbsNoteDetailActivity activity) {
		this.activity = activity;
		// The flag is set when the callback is constructed, not when the request goes out, so
		// building one counts as starting a load.
		activity.replyLoading = true;
	}

	@Override
	public ResponseData<BbsReplayListResult> createResponseData() {
		return new BbsReplayListResponseData();
	}

	@Override
	public void onSuccess(BbsReplayListResult response) {
		activity.stopLoading();
		activity.replyLoading = false;
		// A null response or null rows become an empty page, so the steps below still run. On the
		// first page this clears the list instead of skipping it.
		if (response == null) {
			response = new BbsReplayListResult();
		}
		if (response.getRows() == null) {
			response.setRows(new ArrayList<BbsReplayItemInfo>());
		}
		List<BbsReplayItemInfo> rows = response.getRows();
		if (activity.lastReplyId == 0) {
			activity.replyListResult = response;
			activity.replyAdapter.setData(response);
		} else {
			activity.replyAdapter.addRows(rows);
		}
		// An empty page leaves the cursor unchanged. For example, a page of 10 rows ending at id
		// 57 sets `lastReplyId` to 57 and keeps load more on, while a page of 4 rows ending at 61
		// sets it to 61 and turns load more off.
		if (rows.size() > 0) {
			activity.lastReplyId = rows.get(rows.size() - 1).getId();
		}
		activity.listView.setPullLoadEnable(rows.size() >= 10);
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.stopLoading();
		activity.replyLoading = false;
		ToastHelper.showFailure(activity, errorMsg);
	}

	@Override
	public void onError(Exception e) {
		// Errors take the failure path, showing the exception's message in the same failure toast.
		onFailure(e.getMessage());
	}
}
