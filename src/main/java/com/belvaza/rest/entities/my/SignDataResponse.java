/*
 * Turns a reply's business JSON text into a SignDataResult with fastjson, matching keys to setters
 * by name.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class SignDataResponse extends AbstractResponseData<SignDataResult> {

	@Override
	protected SignDataResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, SignDataResult.class);
	}
}
