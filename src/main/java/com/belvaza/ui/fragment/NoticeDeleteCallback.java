/*
 * Completes the deletion of a notice. When the response's result flag is true, the fragment
 * removes the notice whose id was captured at construction. A false flag changes nothing and shows
 * no message. onError passes exception.toString() to onFailure, so the toast shows the exception
 * class along with its message.
 */
package com.belvaza.ui.fragment;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.widget.ToastHelper;

/**
 * 删除最新通知的请求回调。
 */
class NoticeDeleteCallback implements ResponseCallback {
	final FragmentMessage fragment;
	final long noticeId;
	
	NoticeDeleteCallback(FragmentMessage fragment, long noticeId) {
		this.fragment = fragment;
		this.noticeId = noticeId;
	}

	public void onDeleteResult(DefaultResResult result) {
		if (result.isResult_()) {
			fragment.deleteNotice(noticeId);
		}
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onError(Exception exception) {
		onFailure(exception.toString());
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastHelper.show(fragment.getContext(), errorMsg);
	}

	@Override
	public void onSuccess(Object result) {
		onDeleteResult((DefaultResResult) result);
	}
}
