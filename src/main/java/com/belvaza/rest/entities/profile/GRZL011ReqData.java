/*
 * Sends the login-bound GRZL011 request. Its data object holds the captcha and mobile fields under
 * keys of the same names.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GRZL011ReqData extends BaseLoginServiceRequest {

	private String captcha;
	private String mobile;

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	protected JSONObject getDataValue() {
		// Each value is put as it is, so one that was never set goes in as null.
		JSONObject jo = new JSONObject();
		jo.put("captcha", captcha);
		jo.put("mobile", mobile);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GRZL011";
	}
}
