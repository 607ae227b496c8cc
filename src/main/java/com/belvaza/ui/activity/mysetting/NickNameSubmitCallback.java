/*
 * Processes the reply to a nickname submission. A successful reply shows the server's message,
 * places the submitted nickname in the result intent under "itemInfo" with RESULT_OK, and finishes
 * the activity. Exceptions are passed on to onFailure as their message text.
 */
package com.belvaza.ui.activity.mysetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

/**
 * 提交昵称请求结果回调
 * 
 * @type NickNameSubmitCallback
 */
class NickNameSubmitCallback implements ResponseCallback {
	final ModifyNickNameActivity activity;
	final String nickName;

	NickNameSubmitCallback(final ModifyNickNameActivity activity, final String nickName) {
		this.activity = activity;
		this.nickName = nickName;
	}

	public void onNickNameSubmitted(DefaultResResult result) {

		activity.showToastMessage(result.getMessage_());

		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// The caller reads the nickname back under this literal key, so the key must match on both
		// sides.
		bundle.putString("itemInfo", nickName);
		intent.putExtras(bundle);
		// The result is set before finish so the caller receives it when this screen closes.
		activity.setResult(Activity.RESULT_OK, intent);
		
		activity.finish();
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String message) {

	}

	@Override
	public void onSuccess(Object responseData) {
		// The response object is cast to the type that createResponseData's DefaultResponseData
		// produces.
		onNickNameSubmitted((DefaultResResult) responseData);
	}
}
