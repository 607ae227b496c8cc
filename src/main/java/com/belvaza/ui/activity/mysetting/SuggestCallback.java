/*
 * Handles the reply to a suggestion submission: success shows a toast and closes the screen, while
 * errors and failures show the message and leave the screen open.
 */
package com.belvaza.ui.activity.mysetting;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

/**
 * 发送建议请求结果回调
 * 
 * @type SuggestCallback
 */
class SuggestCallback implements ResponseCallback {
	final SuggestAppActivity activity;

	SuggestCallback(final SuggestAppActivity activity) {
		this.activity = activity;
	}

	public void onSuggestSuccess(DefaultResResult result) {
		activity.showToastMessage("");

		activity.finish();
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onError(Exception e) {
		// Exceptions are reduced to their message and shown through the same path as server
		// failures.
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String message) {
		activity.showToastMessage(message);
	}

	@Override
	public void onSuccess(Object responseData) {
		// The cast matches the DefaultResponseData returned by createResponseData.
		onSuggestSuccess((DefaultResResult) responseData);
	}

}
