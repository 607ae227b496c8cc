package com.belvaza.social.auth;

import android.app.Activity;

/**
 * Stand-in for the third-party sign-in SDKs (QQ, Sina Weibo, WeChat, Xiaomi, Alipay), which this
 * build does not have: each client reports that its platform's login is unavailable.
 */
public class ThirdPartyLoginFactory {

	public static ThirdPartyLoginCallback createQq(Activity activity) {
		return new UnavailableLogin("QQ");
	}

	public static ThirdPartyLoginCallback createSina(Activity activity) {
		return new UnavailableLogin("新浪微博");
	}

	public static ThirdPartyLoginCallback createWeixin(Activity activity) {
		return new UnavailableLogin("微信");
	}

	public static ThirdPartyLoginCallback createXiaomi(Activity activity) {
		return new UnavailableLogin("小米");
	}

	/**
	 * Alipay login, authorized with the sign the server issued.
	 */
	public static ThirdPartyLoginCallback create(Activity activity, String sign) {
		return new UnavailableLogin("支付宝");
	}

	static class UnavailableLogin implements ThirdPartyLoginCallback {
		final String platform;

		UnavailableLogin(String platform) {
			this.platform = platform;
		}

		@Override
		public void login(AuthListener listener) {
			listener.onFailure(platform + "登录暂不可用");
		}
	}
}
