/*
 * Wraps outgoing bytes for the server and unwraps its replies with DESede in CBC mode with PKCS5
 * padding. The key is the app key from ApplicationPreference and the IV is fixed. encode encrypts
 * the payload, Base64-encodes it and places it beside the current session in a JSON object. decode
 * takes raw ciphertext with no such wrapper. Any failure is printed and gives null.
 */
package com.belvaza.utils;

import android.util.Base64;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.context.BeanFactoryHelper;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesUtils extends AbstractByteCoder {

	/**
	 * Shared by encryption and decryption so that the two agree. CBC for DESede needs an 8-byte
	 * IV, which these 8 ASCII characters supply.
	 */
	private static final String DES_IV = "66666666";
	
	private ApplicationPreference preference;
	
	public AesUtils() {
		// Looked up once, when the object is constructed, so the bean factory must be ready before
		// this class is created.
		preference = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
	}
	
	@Override
	public byte[] encode(byte[] data) {
		byte[] bytes = null;
		try {
			JSONObject object = new JSONObject();
			object.put("session", preference.getSession());
			object.put("data", encryptToBase64(data));
			bytes = object.toString().getBytes();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	@Override
	public byte[] decode(byte[] data) {
		byte[] dencrypted = null;
		try{
			// DESedeKeySpec uses the first 24 bytes of the app key and throws if there are fewer.
			// The catch below turns that into a null result.
			DESedeKeySpec spec = new DESedeKeySpec(preference.getAppKey().getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey key = keyFactory.generateSecret(spec);
			IvParameterSpec iv = new IvParameterSpec(DES_IV.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			dencrypted = cipher.doFinal(data);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return dencrypted;
	}

	public String encryptToBase64(byte[] data){
		String result = null;
		try {
			DESedeKeySpec spec = new DESedeKeySpec(preference.getAppKey().getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey key = keyFactory.generateSecret(spec);
			IvParameterSpec iv = new IvParameterSpec(DES_IV.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");

			cipher.init(Cipher.ENCRYPT_MODE, key, iv);

			byte[] dataBytes = cipher.doFinal(data);
			// Base64.DEFAULT inserts a line break every 76 characters and adds a trailing newline,
			// so the JSON "data" value carries them.
			result = new String(Base64.encode(dataBytes, Base64.DEFAULT));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
