/*
 * Settings screen. Its rows open account security, one-key recharge, shielded users and feedback,
 * and clear the cache after a confirm. The one-key row is hidden unless the stored user has that
 * menu. Logout posts ExitLogonReqData. Any server outcome leads to loggedOut, which tears down
 * local login state and opens the login page.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.AccountStateHelper;
import com.belvaza.basebusiness.model.ExitLogonReqData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.setting.activity.AccountsecuritySetActivity;
import com.belvaza.setting.activity.OneKeyRechargeSettingActivity;
import com.belvaza.ui.activity.mysetting.secret.activity.BannedUserActivity;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.LoginLauncher;
import com.belvaza.utils.shortcut.ShortcutHelper;
import com.wanmei59.hieu.R;

/**
 * 设置：账户安全、一键充值（学校开通时）、屏蔽的用户、清除缓存、关于、意见反馈、退出登录
 */
public class SettingAppActivity extends AppBaseActivity implements View.OnClickListener {

	ConfirmDialog clearCacheDialog;

	@Override
	protected int setContentViewId() {
		return R.layout.setting_activity_app;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.setting_title));
		// Hidden rows keep their click listener but cannot be tapped.
		findViewById(R.id.ll_setting_onekey).setVisibility(
				getApplicationPreference().getUserInfo().isOneKeyPayMenu() ? View.VISIBLE : View.GONE);
		int[] rows = { R.id.ll_setting_account, R.id.ll_setting_onekey, R.id.ll_setting_shield,
				R.id.ll_setting_clear_cache, R.id.ll_setting_about, R.id.ll_setting_suggest, R.id.btn_setting_logout };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_setting_account) {
			AccountsecuritySetActivity.start(this);
		} else if (id == R.id.ll_setting_onekey) {
			openActivity(OneKeyRechargeSettingActivity.class);
		} else if (id == R.id.ll_setting_shield) {
			openActivity(BannedUserActivity.class);
		} else if (id == R.id.ll_setting_clear_cache) {
			// Created once; only a positive button is set, so ClearCacheClickListener runs just on
			// confirm.
			if (clearCacheDialog == null) {
				clearCacheDialog = new ConfirmDialog(this);
				clearCacheDialog.setMessage(getString(R.string.setting_clear_cache_tip));
				clearCacheDialog.setPositiveButton("", new ClearCacheClickListener(this));
			}
			clearCacheDialog.show();
		} else if (id == R.id.ll_setting_about) {
			openActivity(AboutAppActivity.class);
		} else if (id == R.id.ll_setting_suggest) {
			openActivity(SuggestAppActivity.class);
		} else if (id == R.id.btn_setting_logout) {
			logoutApp();
		}
	}

	/**
	 * 退出登录：服务端应答后（成功或失败）清除本地登录状态，关闭所有界面，打开登录页
	 */
	private void logoutApp() {
		showProgressDialog("");
		ExitLogonReqData data = new ExitLogonReqData();
		// Success, error and failure all call loggedOut, so the user is logged out locally even
		// when the server call fails.
		new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(), new ResponseCallback<DefaultResResult>() {
			@Override
			public ResponseData<DefaultResResult> createResponseData() {
				return new DefaultResponseData();
			}

			@Override
			public void onSuccess(DefaultResResult result) {
				loggedOut();
			}

			@Override
			public void onError(Exception e) {
				loggedOut();
			}

			@Override
			public void onFailure(String message) {
				loggedOut();
			}
		});
	}

	final void loggedOut() {
		// The progress dialog shown by logoutApp is closed first.
		closeProgressDialog();
		AccountStateHelper.clearState(this);
		ShortcutHelper.getInstance().resetDynamicShortcuts();
		// Null user info is stored, so later getUserInfo calls return null until the next login.
		getApplicationPreference().setUserInfo(null);
		NoticeSyncHelper.getInstance().reset();
		// Every screen is closed before the login page launches, so it opens alone.
		cleanAndExitApp();
		new LoginLauncher(this).launch();
	}
}
