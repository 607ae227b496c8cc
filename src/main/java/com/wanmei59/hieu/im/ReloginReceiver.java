/*
 * Keeps the IndexActivity it was built with. For each broadcast it receives, a SessionManager for
 * that activity shows the relogin dialog with the intent's "msg" extra.
 */
package com.wanmei59.hieu.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaza.basebusiness.business.SessionManager;
import com.belvaza.ui.activity.IndexActivity;

/**
 * 收到"belvaza.security.relogin"（服务端强制退出）广播时，在首页弹出重新登录对话框，显示广播带来的msg。
 */
public class ReloginReceiver extends BroadcastReceiver {
	private IndexActivity activity;

	public ReloginReceiver(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The dialog is built on the stored activity, not on the context argument; getStringExtra
		// gives null when the broadcast carries no msg.
		new SessionManager(activity).showReloginDialog(intent.getStringExtra("msg"));
	}
}
