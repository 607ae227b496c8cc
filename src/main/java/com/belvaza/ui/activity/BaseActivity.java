/*
 * Common base for the app's screens. On creation it can tint the status bar and registers itself
 * with the shared ActivityStackManager, and on destruction it removes itself again. Resume and
 * pause are reported to BehaviorAnalysisUtil, and activity results are passed to
 * SocialResultHandler. Shared services such as preferences, the remote accessor and the logged-in
 * user are looked up from the global bean factory on every call.
 */
package com.belvaza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.remote.RemoteAccessor;
import com.belvaza.basebusiness.business.BusinessSession;
import com.belvaza.common.lib.log.Logger2;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.social.SocialResultHandler;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.basebusiness.business.ActivityStackManager;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.utils.LogUtil2;

public class BaseActivity extends WXSwipeBackActivity {

	/**
	 * Set in onCreate. onDestroy and logout both dereference it, so both rely on onCreate having
	 * run first.
	 */
	private ActivityStackManager activityStack;

	/**
	 * The cast is unchecked, so a mismatched T fails with ClassCastException where the result is
	 * assigned, not inside this method.
	 */
	protected <T extends View> T findView(int viewId) {
		return (T) findViewById(viewId);
	}

	public void showMessage(String msg) {
		showToast(msg);
	}

	protected void logMessage(String tag, String msg) {
		Logger2.debug(tag, msg);
	}

	protected void showToastById(int stringId) {
		String msg = getResources().getString(stringId);
		showToast(msg);
	}

	public void showToast(String msg) {
		ToastHelper.show(getApplicationContext(), msg);
	}

	protected void logWithClassName(String msg) {
		logMessage(getClass().getName(), msg);
	}

	/**
	 * Subclasses return false to keep the default status bar; this is checked once in onCreate.
	 */
	protected boolean usesStatusBarTint() {
		return true;
	}

	protected LoginUserResult getLoginUser() {
		return BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after super, so the framework's own result handling happens first, and every
		// request code is passed on.
		SocialResultHandler.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (usesStatusBarTint()) {
			StatusBarHelper.setDefaultStatusBar(this);
		}
		activityStack = ActivityStackManager.getInstance();
		// Registered after super.onCreate; onDestroy pops this same instance.
		activityStack.pushActivity(this);
	}


	@Override
	protected void onDestroy() {
		LogUtil2.debug("----onDestroy:" + getClass().getSimpleName());
		activityStack.popActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BehaviorAnalysisUtil.logActivityEnd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BehaviorAnalysisUtil.logActivityStart(this);
	}

	public ApplicationPreference getApplicationPreference() {
		return BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
	}

	protected RemoteAccessor getRemoteAccessor() {
		return BeanFactoryHelper.getBeanFactory().getBean(RemoteAccessor.class);
	}

	protected EcardBalanceStore getSupportService() {
		return BeanFactoryHelper.getBeanFactory().getBean(EcardBalanceStore.class);
	}

	public void logout() {
		// Clears the tracked activities before the business session.
		activityStack.clearAll();
		BusinessSession.getInstance().clear();
	}


}
