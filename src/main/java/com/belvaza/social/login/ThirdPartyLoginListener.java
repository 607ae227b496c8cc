package com.belvaza.social.login;

import com.belvaza.social.auth.SocialAccount;

/**
 * Told how a third-party login ended: the account the platform reports, a failure or a cancel.
 */
public interface ThirdPartyLoginListener {
	void onSuccess(SocialAccount account);

	void onFailure(String message);

	void onCancel();
}
