/*
 * RSA helpers that build a canonical string for signing, sign bytes with SHA1withRSA, generate
 * 1024-bit key pairs, and encrypt or decrypt byte arrays block by block. Keys travel as
 * single-line Base64 text. generateKeyMap yields key objects, and encodePublicKey and
 * encodePrivateKey turn them into their X.509 and PKCS#8 encodings. signSha1WithRsa,
 * encryptByPublicKey and decryptByPrivateKey rebuild a key object from such a string on every
 * call. buildSignContent relies on EntryKeyComparator to order parameters, so the same map always
 * yields the same string.
 */
package cn.drarara.hce.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 非对称加密辅助类工具
 */
public class CipherUtil {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String privateKeyFile = "private_key.pem";
    public static String publicKeyFile = "public_key.pem";

    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 取得私钥
     *
     * @param keyMap 密钥map
     *
     * @return String 私钥
     */
    public static String encodePrivateKey(Map<String, Object> keyMap) {
        // Expects the map built by generateKeyMap. If the entry is absent, key is null and
        // getEncoded throws a NullPointerException.
        Key key = (Key) keyMap.get("RSAPrivateKey");
        return  base64Encode(key.getEncoded());
    }

    /**
     * 获取待签名内容
     *
     * @param data 待签名 Map 请求参数数组
     *
     * @return 待签名内容
     */
    public static String buildSignContent( Map<String, Object> data, boolean urlEncode, boolean lowerCaseKey ) {
        String signContent=null;
        try {
            // The entries are copied into a list so they can be sorted by key without touching the
            // caller's map. Sorting makes the output independent of the map's iteration order.
            List<Map.Entry<String, Object>> list = new ArrayList<>(data.entrySet());
            Collections.sort(list, new EntryKeyComparator());

            StringBuilder result = new StringBuilder();
            for (Map.Entry<String, Object> entry : list) {
                // Entries with blank keys are dropped, and String.valueOf turns a null value into
                // the text "null".
                if (StringUtils.isNotBlank(entry.getKey())) {
                    String key=entry.getKey(), value=String.valueOf(entry.getValue());
                    if ( urlEncode ) {
                        value = URLEncoder.encode(value, "utf-8");
                    }
                    if (lowerCaseKey) {
                        // Lowercasing happens after sorting, so the order follows the original key
                        // case. For example, {a=1, B=2} sorts "B" before "a" and yields b=2&a=1.
                        result.append(key.toLowerCase(Locale.CHINA)).append("=").append(value);
                    }
                    else {
                        result.append(key).append("=").append(value);
                    }
                    result.append("&");
                }
            }

            signContent = result.toString();
            // This removes the trailing '&'. A map whose keys are all blank yields an empty
            // string, while any exception, such as one from a null map, yields null.
            if (!signContent.isEmpty()) {
                signContent=signContent.substring(0,signContent.length()-1);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            signContent=null;
        }

        return signContent;
    }

    /**
     * 将字节数组编码为 BASE64 字符串
     */
    public static String base64Encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line, which matches the flag base64Decode uses.
        byte[] keyBytes = Base64.encode(bytes, Base64.NO_WRAP);
        return new String(keyBytes);
    }

    public static String signSha1WithRsa(byte[] data, String privateKey)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // privateKey must be the Base64 text of a PKCS#8 encoding, as produced by
        // encodePrivateKey. The signature is also returned as Base64.
        byte[] keyBytes = base64Decode(privateKey);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);


        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(priKey);
        signature.update(data);

        byte[] input = signature.sign();
        return base64Encode(input);
    }

    public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        SecureRandom random = new SecureRandom();

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The 1024-bit size fixes the block sizes below: 128-byte ciphertext blocks and 117-byte
        // plaintext chunks, which is 128 minus the 11 bytes of PKCS#1 padding.
        generator.initialize(1024, random);

        return generator.generateKeyPair();
    }

    /**
     * BASE64 字符串解码为字节数组
     */
    public static byte[] base64Decode(String signBody) {
        // This must use the same NO_WRAP flag as base64Encode so that the key strings produced
        // there decode back.
        byte[] keyBytes = Base64.decode(signBody.getBytes(), Base64.NO_WRAP);
        return keyBytes;
    }



    /**
     * 取得公钥
     * @param keyMap 密钥map
     * @return String 公钥
     */
    public static String encodePublicKey(Map<String, Object> keyMap) {
        Key key = (Key) keyMap.get("RSAPublicKey");
        byte[] keyBytes = key.getEncoded();
        return base64Encode(keyBytes);
    }

    public static Map<String, Object> generateKeyMap() throws NoSuchAlgorithmException {
        KeyPair keyPair = generateKeyPair();

        RSAPublicKey publicKey = (RSAPublicKey)keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey)keyPair.getPrivate();

        Map<String, Object> keyMap = new HashMap<>(2);
        keyMap.put("RSAPublicKey",publicKey);
        keyMap.put("RSAPrivateKey",privateKey);
        return keyMap;
    }

    public static byte[] decryptByPrivateKey(byte[] encryptedData, String privateKey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = base64Decode(privateKey);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec5 = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec5);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateK);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > 128) {
                cache = cipher.doFinal(encryptedData, offSet, 128);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * 128;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

    /**
     * 公钥加密
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = base64Decode(publicKey);

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key publicK = keyFactory.generatePublic(x509KeySpec);

        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > 117) {
                cache = cipher.doFinal(data, offSet, 117);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * 117;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return encryptedData;
    }

}
