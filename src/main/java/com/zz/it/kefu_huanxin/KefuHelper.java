/*
 * Sets up the Hyphenate customer-service ChatClient with console logging taken from KefuConfig. It
 * also logs any previous customer-service login out, so the next user must log in again.
 */
package com.zz.it.kefu_huanxin;

import android.content.Context;

import com.hyphenate.chat.ChatClient;

/**
 * 环信客服：应用启动时初始化客服 SDK；退出登录时 setup 让客服帐号也退出，下一个用户重新登录客服。
 */
public class KefuHelper {

	public static void init(Context context) {
		ChatClient.Options options = new ChatClient.Options();
		// KefuConfig.debug is read only here, so setDebug or setRelease must run before init to
		// have any effect.
		options.setConsoleLog(KefuConfig.debug);
		ChatClient.getInstance().init(context, options);
	}

	public static void setup() {
		// Logs out only when a login already exists; logout(true, null) passes no callback.
		if (ChatClient.getInstance().isLoggedInBefore()) {
			ChatClient.getInstance().logout(true, null);
		}
	}
}
