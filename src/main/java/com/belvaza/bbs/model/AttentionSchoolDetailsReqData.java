/*
 * Builds the ATTENTION_SCHOOL_DETAILS call: getDataValue puts the caller's action string and
 * customerId into the JSON body, and getServiceData names the service.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class AttentionSchoolDetailsReqData extends BaseLoginServiceRequest {

	private String action;
	private long customerId;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("action", action);
		// Sent even when never set, as 0.
		jo.put("customerId", customerId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ATTENTION_SCHOOL_DETAILS";
	}
}
