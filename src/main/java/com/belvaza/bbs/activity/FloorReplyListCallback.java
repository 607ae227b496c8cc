/*
 * Returns the reply-detail screen's list responses to it. Responses are parsed into
 * BbsReplayListResponse. Success hands the cast result to handleReplies, while failure or error
 * closes the progress dialog and shows the message as a toast.
 */
package com.belvaza.bbs.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsReplayListResponse;
import com.belvaza.rest.entities.bbs.BbsReplayListResult;

/**
 * 评论楼层详情页读取评论列表的回调。
 */
class FloorReplyListCallback implements ResponseCallback {
	final BBsReplyDetailsNewActivity activity;

	FloorReplyListCallback(BBsReplyDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseData<BbsReplayListResult> createResponseData() {
		return new BbsReplayListResponse();
	}

	@Override
	public void onSuccess(Object result) {
		// The raw callback type delivers an Object, hence the cast.
		activity.handleReplies((BbsReplayListResult) result);
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.closeProgressDialog();
		activity.showToastMessage(errorMsg);
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}
}
