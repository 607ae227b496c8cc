/*
 * Request bean sending one captcha string under the service name UNBIND_BY_YZM_ECARD; the captcha
 * is set through its setter and is null until then.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class UnbindByYzmEcardReqData extends BaseLoginServiceRequest {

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
		return "UNBIND_BY_YZM_ECARD";
	}
}
