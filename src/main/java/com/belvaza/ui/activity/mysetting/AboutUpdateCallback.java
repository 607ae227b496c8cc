/*
 * Receives the outcome of an update check on the about screen: a toast when the app is already
 * current or when the check fails, otherwise the update prompt.
 */
package com.belvaza.ui.activity.mysetting;

import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.rest.entities.update.UpdaterResult;

/**
 * 关于页面版本更新回调
 * @type AboutUpdateCallback
 */
class AboutUpdateCallback implements UpdateManager.UpdateCheckListener {
	final AboutAppActivity activity;

	AboutUpdateCallback(final AboutAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoUpdate() {
		activity.showToastMessage("你的已经是最新版本");
	}

	@Override
	public void onUpdateAvailable(UpdaterResult result) {
		// 显示升级提示框
		if(!activity.isFinishing()) {
			UpdateManager.getInstance().promptUpdate(activity, result);
		}
	}

	@Override
	public void onCheckFailed(String message) {
		activity.showToastMessage(message);
	}
}
