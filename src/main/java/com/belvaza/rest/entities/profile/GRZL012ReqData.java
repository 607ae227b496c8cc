/*
 * Sends the login-bound GRZL012 request. Its data object holds captcha, mobile and password under
 * keys of the same names.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GRZL012ReqData extends BaseLoginServiceRequest {

	private String captcha;
	private String mobile;
	private String password;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected JSONObject getDataValue() {
		// getDataValue does not validate or transform the three values, so a setter that was never
		// called leaves its key with a null value.
		JSONObject jo = new JSONObject();
		jo.put("captcha", captcha);
		jo.put("mobile", mobile);
		jo.put("password", password);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GRZL012";
	}
}
