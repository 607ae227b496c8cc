/*
 * Carries a final LoginLauncher reference between classes in this package.
 */
package com.belvaza.utils;

/**
 * 把LoginLauncher交给在主线程上打开登录页的LoginRedirectTask。
 */
class ActivityHolder {

	final LoginLauncher activity;

	ActivityHolder(LoginLauncher activity) {
		this.activity = activity;
	}
}
