/*
 * Turns raw signature bytes into Base64 text on one line, because NO_WRAP leaves out line breaks.
 */
package com.garbebex.sharkey.sdk.util;

import android.util.Base64;

/**
 * 应用签名证书的文本形式，随每个服务端请求发送。
 */
public class SignatureUtils {

    public static String encodeSignature(byte[] signature) {
        return Base64.encodeToString(signature, Base64.NO_WRAP);
    }
}
