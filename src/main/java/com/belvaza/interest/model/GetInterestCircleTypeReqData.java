/*
 * Request for all circle categories. The data object is empty, and the service name alone selects
 * the call.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GetInterestCircleTypeReqData extends BaseLoginServiceRequest {


	@Override
	protected JSONObject getDataValue() {
		// An empty object is returned rather than null, so the base class always has a data value
		// to serialize.
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GET_INTEREST_CIRCLE_TYPE";
	}
}
