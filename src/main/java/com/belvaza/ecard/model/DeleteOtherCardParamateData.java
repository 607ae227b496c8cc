/*
 * Request for service DELETE_OTHER_CARD. It sends otherId, which is 0 when it was never set,
 * because that is the int default.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class DeleteOtherCardParamateData extends BaseLoginServiceRequest {

	private int otherId;

	public int getOtherId() {
		return otherId;
	}

	public void setOtherId(int otherId) {
		this.otherId = otherId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("otherId", otherId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "DELETE_OTHER_CARD";
	}
}
