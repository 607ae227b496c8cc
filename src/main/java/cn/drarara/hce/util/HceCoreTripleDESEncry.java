package cn.drarara.hce.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) for the values the HCE module keeps on the device: encrypt gives
 * Base64 text, decrypt takes the Base64-decoded bytes.
 */
public class HceCoreTripleDESEncry {

	/** Key of the cached card data, finger info and HCE keys. */
	public static final String KEY_CACHE_CARDDATA_TD = "hce.cache.carddata.3des.k";
	/** Key of the virtual card's cached user info. */
	public static final String NC_PUBLIC_KEY = "ncp.virtualcard.cache.key";

	private static final String ALGORITHM = "DESede";
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	private static SecretKey secretKey(String key) throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(key.getBytes("UTF-8"));
		return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec);
	}

	/** Callers store the result directly, so a cipher failure (not expected with these keys) is unchecked. */
	public static String encrypt(String text, String key) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
			byte[] data = cipher.doFinal(text.getBytes("UTF-8"));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] decrypt(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
		return cipher.doFinal(data);
	}
}
