package com.belvaza.social.auth;

import com.belvaza.social.login.ThirdPartyLoginListener;

/**
 * A third-party login client: login() authorizes with the platform and reports the account.
 */
public interface ThirdPartyLoginCallback {

	void login(ThirdPartyLoginListener listener);
}
