/*
 * Parses the business text of an SMS-check reply into a result that has no fields.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class DeviceAccountSecurityValidateSmsResponseData extends AbstractResponseData<DeviceAccountSecurityValidateSmsResult> {

	@Override
	protected DeviceAccountSecurityValidateSmsResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, DeviceAccountSecurityValidateSmsResult.class);
	}
}
