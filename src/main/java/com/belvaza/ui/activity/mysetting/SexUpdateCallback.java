/*
 * Applies a confirmed sex change. On success it updates the label, the in-memory user and the
 * stored user info, then sends the user-info-changed broadcast; failures and exceptions show the
 * message as a toast.
 */
package com.belvaza.ui.activity.mysetting;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;

/**
 * 性别更新请求结果回调
 * 
 * @type SexUpdateCallback
 */
class SexUpdateCallback implements ResponseCallback {
	final MyProfileActivity activity;
	final String sex;

	SexUpdateCallback(final MyProfileActivity activity, final String sex) {
		this.activity = activity;
		this.sex = sex;
	}

	public void onSexSaved(DefaultResResult result) {
		activity.sexText.setText(sex);
		// The same user object is changed and then written to preferences, so memory and storage
		// agree before the broadcast goes out.
		activity.loginUser.setSex(sex);
		activity.getApplicationPreference().setUserInfo(activity.loginUser);

		activity.setUserInfoChangeBroadcast();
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
		activity.showToastMessage(message);
	}

	@Override
	public void onSuccess(Object responseData) {
		onSexSaved((DefaultResResult) responseData);
	}
}
