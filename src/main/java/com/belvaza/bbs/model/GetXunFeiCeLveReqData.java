/*
 * Builds the GET_XUN_FEI_CE_LVE call, which takes no parameters, so getDataValue returns an empty
 * JSON object.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GetXunFeiCeLveReqData extends BaseLoginServiceRequest {


	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GET_XUN_FEI_CE_LVE";
	}
}
