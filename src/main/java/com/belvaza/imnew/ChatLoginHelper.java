/*
 * Logs the current user into the customer-service IM account. With no user or no user id it does
 * nothing. If the SDK already holds a login, it goes straight to ChatManager.prepare. Otherwise it
 * logs in with the user's id and token and calls prepare only once the login succeeds.
 */
package com.belvaza.imnew;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.utils.LogUtil2;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

/**
 * 环信客服登录：用当前登录用户的id和token登录客服帐号，成功后开始接收客服消息；没有登录用户时什么也不做，已登录过时直接开始接收客服消息。
 */
public class ChatLoginHelper {

	public static void login() {
		LoginUserResult user = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		// With no user or no id there is nothing to log in with, so customer-service messages are
		// never subscribed.
		if (user == null || user.getId() == null) {
			return;
		}
		if (ChatClient.getInstance().isLoggedInBefore()) {
			// A login kept from an earlier session is used again, so only the message listener
			// needs to be attached.
			ChatManager.getInstance().prepare();
			return;
		}
		ChatClient.getInstance().login(String.valueOf(user.getId()), user.getToken(), new Callback() {
			@Override
			public void onSuccess() {
				LogUtil2.log("客服登录成功");
				ChatManager.getInstance().prepare();
			}

			@Override
			public void onError(int code, String error) {
				// On a failed login nothing retries; messages are not received until login is
				// called again.
				LogUtil2.log("客服登录失败：" + code + " " + error);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
