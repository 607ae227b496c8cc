/*
 * Encrypts and decrypts strings with AES under a Base64-encoded key, carrying ciphertext as Base64
 * text. Encryption takes UTF-8 bytes, encrypts them and Base64-encodes the result; decryption
 * Base64-decodes, then decrypts, and both decode the key through base64Decode.
 */
package com.baidu.idl.face.platform.function.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncodeUtil {

    public static String aesEncrypt(String data, String aesKeyStr) throws Exception {
        byte[] dataBytes = aesEncryptToBytes(data, aesKeyStr);
        return base64Encode(dataBytes);
    }

    public static byte[] aesEncryptToBytes(String data, String aesKeyStr) throws Exception {
        // The bare "AES" name leaves mode and padding to the provider default, so both sides need
        // the same default.
        Cipher cipher = Cipher.getInstance("AES");
        // The decoded key must be 16, 24 or 32 bytes, or init throws.
        byte[] aesKeyByte = base64Decode(aesKeyStr);
        SecretKeySpec aes = new SecretKeySpec(aesKeyByte, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, aes);
        byte[] dataByte = data.getBytes("utf-8");
        byte[] dataBytes = cipher.doFinal(dataByte);
        return dataBytes;
    }

    public static String aesDecrypt(String data, String aesKeyStr) throws Exception {
        if (TextUtils.isEmpty(data)) {
            // Empty or null input yields null instead of an exception.
            return null;
        }
        byte[] dataByte = base64Decode(data);
        String resultStr = aesDecryptByBytes(dataByte, aesKeyStr);
        return resultStr;
    }

    public static String aesDecryptByBytes(byte[] dataBytes, String aesKeyStr) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        byte[] aesKeyByte = base64Decode(aesKeyStr);
        SecretKeySpec aes = new SecretKeySpec(aesKeyByte, "AES");
        cipher.init(Cipher.DECRYPT_MODE, aes);
        byte[] dataByte = cipher.doFinal(dataBytes);
        // Uses the platform default charset, UTF-8 on Android.
        String resultStr = new String(dataByte);
        return resultStr;
    }

    public static byte[] base64Decode(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String base64Encode(byte[] dataBytes) {
        String str = Base64.encodeToString(dataBytes, Base64.NO_WRAP);
        return str;
    }
}
