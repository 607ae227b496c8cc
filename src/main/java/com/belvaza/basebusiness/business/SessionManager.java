/*
 * Handles session checks and expiry for IndexActivity. checkSession runs a background check,
 * showReloginDialog shows at most one blocking relogin prompt, and logout clears the stored
 * session and starts the login screen. The prompt's button calls logout, and closing the prompt
 * resets the shared showing flag.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.net.ConnectionPool;
import com.belvaza.push.PushUtils;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.support.SystemApplication;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.LogoutCleaner;

public class SessionManager {
	private IndexActivity activity;
	/**
	 * Bound to the main looper so that tasks posted by SessionCheckThread run on the UI thread.
	 */
	Handler handler;

	public SessionManager(IndexActivity activity) {
		this.activity = activity;
		handler = new Handler(Looper.getMainLooper());
	}

	final void logout() {
		NoticeSyncHelper.getInstance().reset();
		AppBaseActivity.clearActivitiesFromStack();
        AccountStateHelper.clearState((Context) activity);
		activity.cleanAndExitApp();
		clearSession();

		new LogoutCleaner(activity).clean();

		PushUtils.fetchUserTags();

		SystemApplication.initKefu();
		// The login screen starts only after the activity stack, account state and session flags
		// have been cleared, and FLAG_ACTIVITY_NEW_TASK lets it start as a new task.
		Intent loginIntent = new Intent(activity, LoginAndRegistActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(loginIntent);
	}

	private void clearSession()
	{
		// 清空是否修改登录密码标记
		ApplicationPreference preference = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
		preference.setChangeKeyStatus(false);
		preference.setLoginStatus(false);
		
		EcardBalanceStore ecardBalanceStore = BeanFactoryHelper.getBeanFactory().getBean(EcardBalanceStore.class);
		// An empty string is what FourSquareResponseCallback also writes when there are no extra
		// menu items.
		ecardBalanceStore.setFourSquareData("");
	}

	
	public void checkSession() {
		ConnectionPool.execute(new SessionCheckThread(this));
	}
	

	/**
	 * Static and set under LOCK, so only one relogin dialog shows at a time across all
	 * SessionManager instances. ReloginDismissListener sets it back to false.
	 */
	static Boolean reloginShowing = false;
	private static final Object LOCK = new Object();

	ConfirmDialog reloginDialog;

	public void showReloginDialog(String message) {
		synchronized (LOCK) {
			if (!reloginShowing && activity != null && ! activity.isFinishing()) {
				reloginShowing = true;
				reloginDialog = new ConfirmDialog(activity);
				// Not cancelable, so only the button or a dismiss() call, such as a successful
				// session check, closes it.
				reloginDialog.setCancelable(false);
				reloginDialog.setSingleButton(true);
				reloginDialog.setMessage(message);
				reloginDialog.setTitleHidden(true);

				reloginDialog.setPositiveButton("重新登录", new ReloginClickListener(this));
				reloginDialog.setOnDismissListener(new ReloginDismissListener(this));
				reloginDialog.show();

				BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class).setLogout(true);
			}
		}
	}
	
}
