/*
 * Sends one follow or unfollow request per submit call and answers through the callback once the
 * server replies; the returned result data is never read.
 */
package com.belvaza.bbs.business;

import android.content.Context;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.follow.model.AttentionReqData;
import com.belvaza.follow.model.AttentionResponseData;
import com.belvaza.follow.model.AttentionResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.widget.ToastHelper;

/**
 * Follows a user (follow 1) or stops following (0); a refusal is shown, and the callback hears
 * when the request is over either way.
 */
public class AttentionBusiness {

	public interface AttentionCallback {
		void onBusinessDone();
	}

	private final Context context;

	public AttentionBusiness(Context context) {
		this.context = context;
	}

	public void submit(long userId, int follow, final AttentionCallback callback) {
		AttentionReqData data = new AttentionReqData();
		data.setUserId(userId);
		// Only 1 follows; 0 or any other value sends "cancel".
		data.setAction(follow == 1 ? "add" : "cancel");
		// The callback is called without a null check on every outcome, so it must not be null.
		new BbsBusiness().request(data.getRequestMethod(), data.toJsonString(), new ResponseCallback<AttentionResult>() {
			@Override
			public ResponseData<AttentionResult> createResponseData() {
				return new AttentionResponseData();
			}

			@Override
			public void onSuccess(AttentionResult response) {
				callback.onBusinessDone();
			}

			@Override
			public void onFailure(String errorMsg) {
				ToastHelper.showFailure(context, errorMsg);
				callback.onBusinessDone();
			}

			@Override
			public void onError(Exception e) {
				// Exceptions take the failure path, so the user sees the message and the callback
				// still fires.
				onFailure(e.getMessage());
			}
		});
	}
}
