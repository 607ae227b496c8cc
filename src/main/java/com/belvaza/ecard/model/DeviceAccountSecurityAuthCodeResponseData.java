/*
 * Parses the business text of an auth-code reply into a result that has no fields.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class DeviceAccountSecurityAuthCodeResponseData extends AbstractResponseData<DeviceAccountSecurityAuthCodeResult> {

	@Override
	protected DeviceAccountSecurityAuthCodeResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, DeviceAccountSecurityAuthCodeResult.class);
	}
}
