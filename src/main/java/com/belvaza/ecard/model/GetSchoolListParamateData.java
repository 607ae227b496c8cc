/*
 * Request for the GET_SCHOOL_LIST service: getServiceData gives the service name and getDataValue
 * gives a JSON object holding only lastUpdateTime.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GetSchoolListParamateData extends BaseLoginServiceRequest {

	/**
	 * Defaults to 0 when never set, and that 0 is what the data object then carries.
	 */
	private long lastUpdateTime;

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("lastUpdateTime", lastUpdateTime);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GET_SCHOOL_LIST";
	}
}
