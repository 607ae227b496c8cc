/*
 * Handles the reply to a school change. On success it closes the progress dialog, removes this
 * user's cached school-segment forum rows, logs out, and clears the session, shortcuts, stored
 * user info and notice sync state before opening login. On failure it closes the dialog and shows
 * the message.
 */
package com.belvaza.ui.activity.mysetting;

import android.content.Context;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.LogoutManager;
import com.belvaza.db.BbsListDao;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.session.SessionManager;
import com.belvaza.utils.LoginLauncher;
import com.belvaza.utils.shortcut.ShortcutHelper;

/**
 * 更换学校请求结果回调
 * 
 * @type SchoolUpdateCallback
 */
class SchoolUpdateCallback implements ResponseCallback {
	final MyProfileActivity activity;

	SchoolUpdateCallback(final MyProfileActivity activity) {
		this.activity = activity;
	}

	public void onSchoolSaved(DefaultResResult result) {
		activity.closeProgressDialog();
		
		BbsListDao bbsListDao = new BbsListDao();
		if(null!=bbsListDao){
			// Only rows for this user id in the "school" segment are deleted, and loginUser must
			// still be set because it is read here before logout.
			bbsListDao.deleteBySelfAndSegment(activity.loginUser.getId().longValue(), "school");
		}
	
		activity.showToastMessage("修改学校成功，请重新登录~");

		// All account state is cleared in this block, and LoginLauncher runs only at the end,
		// after that clean-up.
		LogoutManager.logout();
		SessionManager.clear((Context)activity);
		activity.finishActivity();
		activity.cleanAndExitApp();

		ShortcutHelper.getInstance().resetDynamicShortcuts();
		activity.appPreference.setUserInfo(null);
		NoticeSyncHelper.getInstance().reset();

		new LoginLauncher(activity).launch();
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
		// The progress dialog is closed on both the success and the failure paths, and onError
		// also reaches it through onFailure.
		activity.closeProgressDialog();
		activity.showToastMessage(message);
	}

	@Override
	public void onSuccess(Object responseData) {
		onSchoolSaved((DefaultResResult) responseData);
	}
}
