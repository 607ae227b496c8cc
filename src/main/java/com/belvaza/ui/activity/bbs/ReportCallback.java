/*
 * Handles the server answer to a report of a post or comment. `DefaultResponseData` parses the
 * reply, success shows a confirmation toast, and a failure or exception shows the error through
 * `ToastHelper`.
 */
package com.belvaza.ui.activity.bbs;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.widget.ToastHelper;

class ReportCallback implements ResponseCallback<DefaultResResult> {
	final BbsNoteDetailActivity activity;

	ReportCallback(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onSuccess(DefaultResResult response) {
		activity.showToastMessage("举报成功，我们会尽快处理");
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastHelper.showFailure(activity, errorMsg);
	}

	@Override
	public void onError(Exception e) {
		// Exceptions reuse the failure toast with their message.
		onFailure(e.getMessage());
	}
}
