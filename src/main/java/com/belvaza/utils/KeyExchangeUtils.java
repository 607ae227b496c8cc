/*
 * RSA helpers built on the standard Java security and crypto APIs: 1024-bit key generation,
 * MD5withRSA signing and verifying, RSA/ECB/PKCS1Padding encryption and decryption, and hex
 * conversion. Keys travel as StringCodec-encoded bytes, PKCS#8 for private keys and X.509 for
 * public keys. generateKeyMap stores a pair under fixed map keys that getPublicKeyString and
 * getPrivateKeyString read back, and loadPublicKey, sign, verify and the *KeyString methods decode
 * such strings. The *KeyString cipher methods split data into blocks so that long inputs work. The
 * PublicKey/PrivateKey overloads make a single doFinal call and so handle one block only.
 */
package com.belvaza.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class KeyExchangeUtils {

	public static final String KEY_ALGORITHM = "RSA";
	public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
	public static final String CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static final String PUBLIC_KEY_MAP_KEY = "RSAPublicKey";
	private static final String PRIVATE_KEY_MAP_KEY = "RSAPrivateKey";
	// 1024 位 RSA 分段加解密时每段的最大长度
	private static final int MAX_ENCRYPT_BLOCK = 117, MAX_DECRYPT_BLOCK = 128;
	public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");
	public static String PRIVATE_KEY_FILE = "private_key.pem",PUBLIC_KEY_FILE = "public_key.pem";
	
	/**
	 * Lowercase digits, so bytesToHex output is lowercase. hexToBytes accepts both cases.
	 */
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	/**
	 * Decrypts in one doFinal, so the input must be exactly one ciphertext block (128 bytes for a
	 * 1024-bit key). The plaintext is read as UTF-8, and any failure gives null.
	 */
	public static String decryptByPrivateKey(PrivateKey privateKey,byte[] encryptedData){
	   String data = null;
	    try {
			Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte[] result = cipher.doFinal(encryptedData);
			data = new String(result,"UTF8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return data ;
	}
	
	public static String getPrivateKeyString(Map<String, Object> keyMap) throws Exception {
		// The map must come from generateKeyMap. A missing entry makes key null, and getEncoded
		// then throws NullPointerException.
		Key key = (Key) keyMap.get(PRIVATE_KEY_MAP_KEY);
		return StringCodec.encode(key.getEncoded());
	}
	
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The mask keeps sign extension of negative bytes out of the shift. For example, byte
			// 0xA3 yields 'a' and then '3'.
			sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[bytes[i] & 0xf]);
		}
		return sb.toString();
	}
	
	public static String sign(byte[] data, String privateKey) throws Exception {
        // Expects the StringCodec form of PKCS#8 bytes, as getPrivateKeyString produces. The
        // signature comes back in the same StringCodec form that verify decodes.
        byte[] keyBytes = StringCodec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey priKey = keyFactory.generatePrivate(pkcs8KeySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(priKey);
        signature.update(data);
        return StringCodec.encode(signature.sign());
    }
	
	public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // The block constants above assume this 1024-bit size. Changing it requires updating
        // MAX_ENCRYPT_BLOCK and MAX_DECRYPT_BLOCK.
        generator.initialize(1024, new SecureRandom());
        return generator.generateKeyPair();
    }
	
	public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        byte[] keyBytes = StringCodec.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

        PublicKey pubKey = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(pubKey);
        signature.update(data);
        // The sign string is decoded with StringCodec, which mirrors sign, and the result is false
        // when the signature does not match.
        return signature.verify(StringCodec.decode(sign));
    }
    
    public static final byte[] hexToBytes(String str) {
		// Takes two hex characters per byte, so an odd trailing character is dropped. Non-hex text
		// throws NumberFormatException. For example, "a3ff" becomes 0xA3 then 255, and 255 is cast
		// to -1.
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
	
	public static byte[] encryptByPublicKey(PublicKey publicKey,String data){
		byte[] encryptedData = null;
		Cipher cipher;
		try {
			cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// One block only: with a 1024-bit key the encoded string may be at most 117 bytes.
			// Unlike the decrypt overload, a failure here throws IllegalStateException instead of
			// returning null.
			encryptedData = cipher.doFinal(data.getBytes());
		} catch (Exception e) {
			throw new IllegalStateException("Encryption failed", e);
		}
		
		return encryptedData;
	}
	
	public static String getPublicKeyString(Map<String, Object> keyMap) throws Exception {
		Key key = (Key) keyMap.get(PUBLIC_KEY_MAP_KEY);
        return StringCodec.encode(key.getEncoded());
    }
	
	public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] buffer = StringCodec.decode(publicKeyStr);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
		// Reverses getPublicKeyString: the StringCodec text is decoded back to X.509 bytes, then
		// turned into a key.
		return keyFactory.generatePublic(keySpec);
	}

	public static Map<String, Object> generateKeyMap() throws Exception {
		KeyPair keyPair = generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		HashMap<String, Object> keyMap = new HashMap<String, Object>(2);
		keyMap.put(PUBLIC_KEY_MAP_KEY, publicKey);
		keyMap.put(PRIVATE_KEY_MAP_KEY, privateKey);
		return keyMap;
	}
		
	public static byte[] decryptByPrivateKeyString(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = StringCodec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key privateKeyObj = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKeyObj);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] cache;
        int i = 0;
        byte[] decryptedData;
        // Decrypts each 128-byte block on its own and concatenates the results. For example, 256
        // bytes of input are decrypted as blocks at offsets 0 and 128. The input length must be a
        // multiple of 128, or the last short block fails and the exception propagates.
        while (inputLen - offset > 0) {
            if (inputLen - offset > MAX_DECRYPT_BLOCK)
                cache = cipher.doFinal(data, offset, MAX_DECRYPT_BLOCK);
            else
                cache = cipher.doFinal(data, offset, inputLen - offset);
            out.write(cache, 0, cache.length);

            i++;
            // The offset is recomputed from the block count instead of being advanced by the chunk
            // length. This is the same thing because every chunk before the last is exactly
            // MAX_DECRYPT_BLOCK.
            offset = i * MAX_DECRYPT_BLOCK;
        }
        decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

    public static byte[] decryptByPublicKeyString(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = StringCodec.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key publicKeyObj = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        // A public-key decrypt reverses encryptByPrivateKeyString and uses the same 128-byte block
        // walk.
        cipher.init(Cipher.DECRYPT_MODE, publicKeyObj);
        int countLen = data.length, offset = 0, count = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] cache, countDate;
        while (countLen - offset > 0) {
            if (countLen - offset > MAX_DECRYPT_BLOCK)
                cache = cipher.doFinal(data, offset, MAX_DECRYPT_BLOCK);
            else
                cache = cipher.doFinal(data, offset, countLen - offset);
            out.write(cache, 0, cache.length);
            count++;
            offset = count * MAX_DECRYPT_BLOCK;
        }
        countDate = out.toByteArray();
        out.close();
        return countDate;
    }

    public static byte[] encryptByPublicKeyString(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = StringCodec.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key publicKeyObj = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKeyObj);
        int countLen = data.length, offset = 0, count = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] cache, countDate;
        // For example, 250 bytes of input become chunks of 117, 117 and 16, which give three
        // 128-byte blocks. The 384-byte output is exactly what the decrypt methods split back at
        // 128.
        while (countLen - offset > 0) {
            if (countLen - offset > MAX_ENCRYPT_BLOCK)
                cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
            else
                cache = cipher.doFinal(data, offset, countLen - offset);
            out.write(cache, 0, cache.length);
            count++;
            offset = count * MAX_ENCRYPT_BLOCK;
        }
        countDate = out.toByteArray();
        out.close();
        return countDate;
    }

    public static byte[] encryptByPrivateKeyString(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = StringCodec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key privateKeyObj = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        // Pairs with decryptByPublicKeyString. It uses the same 117-byte chunking as
        // encryptByPublicKeyString, so output lengths are multiples of 128.
        cipher.init(Cipher.ENCRYPT_MODE, privateKeyObj);
        int countLen = data.length, offset = 0, count = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] cache, countDate;
        while (countLen - offset > 0) {
            if (countLen - offset > MAX_ENCRYPT_BLOCK)
                cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
            else
                cache = cipher.doFinal(data, offset, countLen - offset);
            out.write(cache, 0, cache.length);
            count++;
            offset = count * MAX_ENCRYPT_BLOCK;
        }
        countDate = out.toByteArray();
        out.close();
        return countDate;
    }
}
