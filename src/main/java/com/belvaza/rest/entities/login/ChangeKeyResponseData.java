/*
 * Parses the reply to the key exchange into a ChangeKeyResult holding key and session, and records
 * a status and message for the outcome.
 */
package com.belvaza.rest.entities.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;

/**
 * 交换公钥响应数据，返回服务器的加密公钥
 */
public class ChangeKeyResponseData  implements ResponseData<ChangeKeyResult> {
	private ChangeKeyResult result;
	private String resultMsg;
	private boolean status;
	
	@Override
	public ChangeKeyResult getResultData() {
		return result;
	}
	
	@Override
	public String getResultMessage() {
		return resultMsg;
	}
	
	@Override
	public boolean getResultStatus() {
		return status;
	}
	
    /**
     * {"key":"aa","session":"aa"}
     */
	@Override
	public void toObjectFromJson(String jsonString) {
		// A reply without key or session still gives status true with those values null. Only an
		// exception while parsing sets status false, and then result may be null or empty, so
		// check getResultStatus before using getResultData.
		try {
			JSONObject json = JSON.parseObject(jsonString);
			result = new ChangeKeyResult();
		    result.setKey(json.getString("key"));
		    result.setSession(json.getString("session"));
			resultMsg = "交换公钥成功";
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
			resultMsg = "交换公钥失败";
			status = false;
		}
		
	}

	
	
}
