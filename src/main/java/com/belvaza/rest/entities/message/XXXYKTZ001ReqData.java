/*
 * Request under service code XX_XYKTZ001 that sends no parameters; getDataValue always returns a
 * new empty object.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class XXXYKTZ001ReqData extends BaseLoginServiceRequest {


	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "XX_XYKTZ001";
	}
}
