/*
 * Request under service code USER_LABEL that carries no parameters of its own.
 */
package com.belvaza.rest.entities.index;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * Asks for the logged-in user's push tags.
 */
public class UserReqLabel extends BaseLoginServiceRequest {

	@Override
	protected JSONObject getDataValue() {
		// Returns a new empty object on each call.
		return new JSONObject();
	}

	@Override
	protected String getServiceData() {
		return "USER_LABEL";
	}
}
