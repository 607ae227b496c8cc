package com.belvaza.session;

import android.content.Context;

import com.belvaza.basebusiness.business.AccountStateHelper;

/**
 * The login session kept on the device.
 */
public class SessionManager {

	/**
	 * Ends the session: drops the session and the login status.
	 */
	public static void clear(Context context) {
		AccountStateHelper.clearState(context);
	}
}
