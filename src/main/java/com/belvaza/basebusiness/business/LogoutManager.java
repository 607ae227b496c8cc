package com.belvaza.basebusiness.business;

import com.belvaza.basebusiness.model.ExitLogonReqData;
import com.belvaza.net.SessionNetClient;

/**
 * Tells the server that the current user logs out (WD_SZ007) before the local login data is
 * cleared. The reply is not waited for.
 */
public class LogoutManager {

	public static void logout() {
		ExitLogonReqData data = new ExitLogonReqData();
		new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(), null);
	}
}
