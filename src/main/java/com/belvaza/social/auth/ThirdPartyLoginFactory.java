/*
 * Builds third-party login clients behind one interface. QQ, Sina Weibo, WeChat and Xiaomi share
 * one Umeng client that differs only in platform. Alipay uses its own client, which authorizes
 * with a sign issued by the server. Every client reports a SocialAccount, a failure message or a
 * cancel to the ThirdPartyLoginListener passed to login.
 */
package com.belvaza.social.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.belvaza.social.login.ThirdPartyLoginListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party login clients: QQ, Sina Weibo, WeChat and Xiaomi through Umeng's platform
 * authorization, Alipay through its own authorization with the sign the server issued.
 */
public class ThirdPartyLoginFactory {

	public static ThirdPartyLoginCallback createQq(Activity activity) {
		return new UmengLogin(activity, SHARE_MEDIA.QQ);
	}

	public static ThirdPartyLoginCallback createSina(Activity activity) {
		return new UmengLogin(activity, SHARE_MEDIA.SINA);
	}

	public static ThirdPartyLoginCallback createWeixin(Activity activity) {
		return new UmengLogin(activity, SHARE_MEDIA.WEIXIN);
	}

	public static ThirdPartyLoginCallback createXiaomi(Activity activity) {
		return new UmengLogin(activity, SHARE_MEDIA.XIAOMI);
	}

	/**
	 * Alipay login, authorized with the sign the server issued.
	 */
	public static ThirdPartyLoginCallback create(Activity activity, String sign) {
		return new AlipayLogin(activity, sign);
	}

	/**
	 * Acts as both the login client and the UMAuthListener, so the platform's reply arrives in
	 * this object's callbacks.
	 */
	static class UmengLogin implements ThirdPartyLoginCallback, UMAuthListener {
		final Activity activity;
		final SHARE_MEDIA platform;
		/**
		 * Set on each login, so the latest call's listener gets the result.
		 */
		ThirdPartyLoginListener listener;

		UmengLogin(Activity activity, SHARE_MEDIA platform) {
			this.activity = activity;
			this.platform = platform;
		}

		@Override
		public void login(ThirdPartyLoginListener listener) {
			this.listener = listener;
			// getPlatformInfo authorizes and fetches the user's profile. The reply comes back
			// through onComplete, onError or onCancel.
			UMShareAPI.get(activity).getPlatformInfo(activity, platform, this);
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			SocialAccount account = new SocialAccount();
			// Reads the keys "uid", "name" and "iconurl" from the reply. A missing key leaves that
			// field null.
			account.setOpenId(data.get("uid"));
			account.setNickname(data.get("name"));
			account.setAvatarUrl(data.get("iconurl"));
			listener.onSuccess(account);
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
			listener.onFailure("授权失败：" + throwable.getMessage());
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			listener.onCancel();
		}
	}

	/**
	 * Alipay's authorization blocks, so it runs off the main thread; the account is its user_id.
	 */
	static class AlipayLogin implements ThirdPartyLoginCallback {
		final Activity activity;
		final String sign;

		AlipayLogin(Activity activity, String sign) {
			this.activity = activity;
			this.sign = sign;
		}

		@Override
		public void login(final ThirdPartyLoginListener listener) {
			// authV2 blocks until the user finishes, so it runs on a new thread for each login.
			new Thread() {
				@Override
				public void run() {
					final Map<String, String> result = new AuthTask(activity).authV2(sign, true);
					// The result is posted to the main looper, so the listener always runs on the
					// UI thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							// Only resultStatus "9000" counts as success here. Any other status,
							// or a missing one, reports a failure.
							if ("9000".equals(result.get("resultStatus"))) {
								SocialAccount account = new SocialAccount();
								// The result is a string of &-joined key=value pairs. Adding "?"
								// lets Uri read it as a query, so "success=true&user_id=123" gives
								// "123".
								account.setOpenId(Uri.parse("?" + result.get("result")).getQueryParameter("user_id"));
								listener.onSuccess(account);
							} else {
								listener.onFailure("支付宝授权失败");
							}
						}
					});
				}
			}.start();
		}
	}
}
