/*
 * Turns the business string of a follow-status reply into an AttentionResult by parsing it as JSON
 * with fastjson.
 */
package com.belvaza.follow.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class AttentionResponseData extends AbstractResponseData<AttentionResult> {

	@Override
	protected AttentionResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, AttentionResult.class);
	}
}
