/*
 * Runnable that, when run, starts LoginAndRegistActivity from the context reached through the
 * ActivityHolder it was given.
 */
package com.belvaza.utils;

import android.content.Intent;

import com.belvaza.basebusiness.activity.LoginAndRegistActivity;

// 以新任务的方式打开登录页
class LoginRedirectTask implements Runnable{

	final ActivityHolder holder;
	
	LoginRedirectTask(ActivityHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(holder.activity.context, LoginAndRegistActivity.class);
		// Starting an activity from a context that is not an Activity requires this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		holder.activity.context.startActivity(intent);
	}

}
