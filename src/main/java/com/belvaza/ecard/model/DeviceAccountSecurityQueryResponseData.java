/*
 * Parses the business text of a security query reply into DeviceAccountSecurityQueryResult.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class DeviceAccountSecurityQueryResponseData extends AbstractResponseData<DeviceAccountSecurityQueryResult> {

	@Override
	protected DeviceAccountSecurityQueryResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, DeviceAccountSecurityQueryResult.class);
	}
}
