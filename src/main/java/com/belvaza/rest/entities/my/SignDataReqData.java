/*
 * Sends the login-bound WD_QD001 request. getDataValue returns an empty JSON object, so no
 * business fields of its own are sent.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 我的页面签到，返回签到后的积分
 */
public class SignDataReqData extends BaseLoginServiceRequest {


	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "WD_QD001";
	}
}
