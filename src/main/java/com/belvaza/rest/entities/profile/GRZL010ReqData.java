/*
 * Sends the login-bound GRZL010 request. Its data object carries only the captcha field under the
 * key captcha, which is null until setCaptcha is called.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GRZL010ReqData extends BaseLoginServiceRequest {

	private String captcha;

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("captcha", captcha);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GRZL010";
	}
}
