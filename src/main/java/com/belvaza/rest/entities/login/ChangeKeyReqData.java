/*
 * Wraps one key for the secret-key exchange call and writes it as a one-field JSON object.
 */
package com.belvaza.rest.entities.login;

import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;

import org.json.JSONObject;

/**
 * 交换公钥请求数据封装
 */
public class ChangeKeyReqData implements JsonTransfer, RequestData {
	private String key;

	public String getKey() {
		return key;
	}

	@Override
	public String getRequestMethod() {
		return "cam_iface46/exchangeSecretkey.action";
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String toJsonString() {
		// If key was never set, new String(key) throws; the stack trace is printed and null is
		// returned instead of JSON.
		String data = null;
		try {
			JSONObject json = new JSONObject();
			json.putOpt("key", new String(key));
			data = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	
}
