/*
 * Sends the login-bound request for service code WD_MY002. getDataValue returns an empty JSON
 * object, so the request carries no business fields of its own.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 我的页面的积分、获赞数、发帖数和今天是否已签到
 */
public class My002ReqData extends BaseLoginServiceRequest {


	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "WD_MY002";
	}
}
