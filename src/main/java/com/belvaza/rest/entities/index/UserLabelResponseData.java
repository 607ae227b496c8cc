/*
 * Turns the business JSON string of a reply into a UserLabelResult by calling fastjson's
 * parseObject.
 */
package com.belvaza.rest.entities.index;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class UserLabelResponseData extends AbstractResponseData<UserLabelResult> {

	@Override
	protected UserLabelResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, UserLabelResult.class);
	}
}
