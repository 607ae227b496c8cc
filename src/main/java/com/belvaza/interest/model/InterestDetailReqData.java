/*
 * Request for one circle's details, sent with the circle id under the key id and the service name
 * INTEREST_DETAIL.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class InterestDetailReqData extends BaseLoginServiceRequest {

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The key is id, not circleId, unlike most of the other circle requests.
		jo.put("id", id);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_DETAIL";
	}
}
