package com.belvaza.social.auth;

/**
 * A third-party login client: login() authorizes with the platform and reports the account.
 */
public interface ThirdPartyLoginCallback {

	void login(AuthListener listener);

	interface AuthListener {
		void onSuccess(SocialAccount account);

		void onFailure(String message);

		void onCancel();
	}
}
