package com.belvaza.social.auth;

import android.os.Build;

/**
 * Xiaomi account login (and Xiaomi push) is offered only on Xiaomi devices.
 */
public class PushSupport {

	public static boolean isSupported() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
