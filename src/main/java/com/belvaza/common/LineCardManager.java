/*
 * Reads the logged-in user from the bean factory to tell whether an e-card is bound, opens
 * EcardBindActivity after a toast when it isn't, and refreshes card info through EcardInfoUpdater.
 */
package com.belvaza.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.ecard.recharge.EcardInfoUpdater;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.ui.widget.ToastHelper;

/**
 * 线上校园卡：绑定状态、未绑定时的引导，以及卡信息的刷新。
 */
public class LineCardManager {

	/**
	 * 重新请求校园卡信息；请求发出后在主线程运行 callback(可为null)。
	 */
	public void refresh(Runnable callback, Activity activity) {
		// A missing or finishing activity gets no refresh, and the callback is not run either.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new EcardInfoUpdater(activity).refreshEcardInfo();
		if (callback != null) {
			// Runs the callback at once when already on the main thread, otherwise posts it; it
			// does not wait for the refresh reply.
			activity.runOnUiThread(callback);
		}
	}

	public boolean isEcardBound() {
		LoginUserResult loginUser = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		// False when no user is logged in.
		return loginUser != null && loginUser.getIsBindEcard();
	}

	/**
	 * 未绑定校园卡：提示后打开绑定页面。
	 */
	public void handleUnboundCard(Context context) {
		ToastHelper.showToast(context, "请先绑定校园卡");
		Intent intent = new Intent(context, EcardBindActivity.class);
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
			// startActivity throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
