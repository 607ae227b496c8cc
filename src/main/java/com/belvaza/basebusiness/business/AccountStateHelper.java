package com.belvaza.basebusiness.business;

import android.content.Context;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;

/**
 * Clears the signed-in state of the current account on logout or a password change: session and
 * token are dropped (the login name stays for the next login), so the next request exchanges keys
 * again, and the login status is reset.
 */
public class AccountStateHelper {

	public static void clearState(Context context) {
		ApplicationPreference preference = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
		preference.logout();
		preference.setChangeKeyStatus(false);
		preference.setLoginStatus(false);
	}
}
