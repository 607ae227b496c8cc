/*
 * Builds the request that logs a click on a sub-app. It sends the service code SUB_APP_CLICK_LOG
 * with a data object that holds the appid.
 */
package com.belvaza.rest.entities.index;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class SubAppClickLogReqData extends BaseLoginServiceRequest {

	private String appid;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// appid goes in exactly as set, null included, because nothing here checks it.
		jo.put("appid", appid);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "SUB_APP_CLICK_LOG";
	}
}
