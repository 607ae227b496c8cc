/*
 * Receives the result of sending a reply. On success it toasts a confirmation and resets the
 * fragment's reply popup. onError passes the exception message to onFailure, which shows it as a
 * toast.
 */
package com.belvaza.ui.fragment;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.ReplyBbsResponseData;
import com.belvaza.rest.entities.bbs.ReplyBbsResult;
import com.belvaza.ui.widget.ToastHelper;

/**
 * BBS通知回复的请求回调。
 */
class BbsReplyCallback implements ResponseCallback {
	final FragmentMessage fragment;
	
	BbsReplyCallback(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	public void onReplySuccess(ReplyBbsResult result) {
		ToastHelper.show(fragment.getContext(), "回复成功");
		// The reset happens only on success, so after an error or failure this callback leaves the
		// popup as it is.
		fragment.replyPopup.reset();
	}

	@Override
	public ResponseData<ReplyBbsResult> createResponseData() {
		return new ReplyBbsResponseData();
	}

	@Override
	public void onError(Exception exception) {
		onFailure(exception.getMessage());
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastHelper.show(fragment.getContext(), errorMsg);
	}

	@Override
	public void onSuccess(Object result) {
		onReplySuccess((ReplyBbsResult) result);
	}
}
