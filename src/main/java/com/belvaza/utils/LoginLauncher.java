/*
 * Keeps the application context and posts a LoginRedirectTask to the main looper, so launch() can
 * be called from any thread.
 */
package com.belvaza.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 退出登录后在主线程以新任务打开登录页。
 */
public class LoginLauncher {

	final Context context;

	public LoginLauncher(Context context) {
		this.context = context.getApplicationContext();
	}

	public void launch() {
		new Handler(Looper.getMainLooper()).post(new LoginRedirectTask(new ActivityHolder(this)));
	}
}
