/*
 * Handles the server reply to a phone number change. On success it sets RESULT_OK, stores the new
 * number, logs out, closes screens, clears login data and finally opens the login screen so the
 * user signs in again.
 */
package com.belvaza.ui.activity.mysetting;

import android.app.Activity;
import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.LogoutManager;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.utils.LoginLauncher;

/**
 * 修改手机号码请求结果回调
 * 
 * @type ModifyMobileCallback
 */
class ModifyMobileCallback implements ResponseCallback {
	final ModifyMobileActivity activity;
	final String mobile;

	ModifyMobileCallback(final ModifyMobileActivity activity, final String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	public void onModifySuccess(DefaultResResult result) {
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		// saveMobile runs before LogoutManager.logout, so the new number is written while the
		// session is still active.
		activity.saveMobile(mobile);
		LogoutManager.logout();
		activity.finishActivity();
		activity.cleanAndExitApp();
    	activity.clearLoginData();

		// The login screen is launched last, after all session and login state has been cleared.
		new LoginLauncher(activity).launch();
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onError(Exception e) {
		// Exceptions are reduced to their message and handled as an ordinary failure.
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String message) {

	}

	@Override
	public void onSuccess(Object responseData) {
		// The cast relies on the DefaultResponseData created in createResponseData producing a
		// DefaultResResult.
		onModifySuccess((DefaultResResult) responseData);
	}
}
