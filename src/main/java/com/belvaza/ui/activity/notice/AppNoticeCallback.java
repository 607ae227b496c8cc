/*
 * Receives the app-notice list response for AppNoticeActivity and pushes it into the activity's
 * list view, adapter and empty view. Success and failure both end the refresh indicator and update
 * the empty view, and failure also shows the message as a toast. The activity's loadState is read
 * only when the rows arrive, so it must hold the right value until then.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.message.AppNoticeResponseData;
import com.belvaza.rest.entities.message.AppNoticeResult;

/**
 * Handles the app-notice list response. loadState STATE_REFRESH replaces the adapter rows,
 * STATE_LOAD_MORE appends them, and any other value leaves them as they are.
 */
class AppNoticeCallback implements ResponseCallback {
	final AppNoticeActivity activity;
	
	AppNoticeCallback(AppNoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public ResponseData<AppNoticeResult> createResponseData() {
		return new AppNoticeResponseData();
	}

	public void handleResult(AppNoticeResult result) {
		activity.finishRefresh();
		if (result != null) {
			// Load-more stays on only when a page brings at least 20 rows, so 19 rows or a null
			// list marks the last page.
			if (result.getRows() != null && result.getRows().size() >= 20) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
			if (result.getRows() != null) {
				if (activity.loadState == AppNoticeActivity.STATE_REFRESH) {
					activity.adapter.setDataList(result.getRows());
				} else if (activity.loadState == AppNoticeActivity.STATE_LOAD_MORE) {
					activity.adapter.appendDataList(result.getRows());
				}
			}
			activity.updateEmptyView();
			// The badge is cleared only when a non-null result arrives, never on failure.
			activity.clearBadge();
		}
	}

	@Override
	public void onSuccess(Object result) {
		handleResult((AppNoticeResult) result);
	}

	@Override
	public void onError(Exception e) {
		// Errors go through onFailure, so they get the same cleanup, with the exception message as
		// the toast text.
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String result) {
		activity.finishRefresh();
		activity.updateEmptyView();
		activity.showToastMessage(result);
	}
}
