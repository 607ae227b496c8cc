// Stand-in for the Baidu face liveness SDK Base64 helper (com.baidu.idl.face.platform, not served), on android.util.Base64.
package com.baidu.idl.face.platform.function.utils;

import android.util.Base64;

public class Base64Utils {

	/** flags as android.util.Base64 (e.g. 2 = NO_WRAP) */
	public static byte[] decode(String str, int flags) {
		return Base64.decode(str, flags);
	}
}
