/*
 * Request for service DEVICE_ACCOUNT_SECURITY_QUERY. Its data object is empty, so the service name
 * alone selects the query.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class DeviceAccountSecurityQueryReqData extends BaseLoginServiceRequest {


	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "DEVICE_ACCOUNT_SECURITY_QUERY";
	}
}
