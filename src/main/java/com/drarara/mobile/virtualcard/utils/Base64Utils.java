/*
 * Thin wrappers over android.util.Base64 with DEFAULT flags, so encoded text wraps lines at 76
 * characters and ends with a newline.
 */
package com.drarara.mobile.virtualcard.utils;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String data) throws Exception {
        byte[] buffer = data.getBytes();
        return Base64.decode(buffer, Base64.DEFAULT);
    }

    public static String encode(byte[] data) throws Exception {
        byte[] bytes = Base64.encode(data, Base64.DEFAULT);
        return new String(bytes, "UTF-8");
    }

}
