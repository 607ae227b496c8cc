/*
 * Parses the business JSON of a shielded-user page into GetShieldUserResult with fastjson.
 */
package com.belvaza.ui.activity.mysetting.secret.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetShieldUserResponseData extends AbstractResponseData<GetShieldUserResult> {

	@Override
	protected GetShieldUserResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, GetShieldUserResult.class);
	}
}
