/*
 * Request for service DEVICE_ACCOUNT_SECURITY_VALIDATE_SMS. The code the user typed is sent under
 * the key "sms".
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class DeviceAccountSecurityValidateSmsReqData extends BaseLoginServiceRequest {

	private String sms;

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("sms", sms);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "DEVICE_ACCOUNT_SECURITY_VALIDATE_SMS";
	}
}
