/*
 * Request bean with no fields: getDataValue returns a fresh empty JSON object and getServiceData
 * names LOGIN_ECARD_INFO.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class LoginEcardInfoRequest extends BaseLoginServiceRequest {


	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "LOGIN_ECARD_INFO";
	}
}
