/*
 * Parses a reply's business JSON into an S01034Result, whose data list holds BankPayWay entries.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class S01034Response extends AbstractResponseData<S01034Result> {

	@Override
	protected S01034Result translateToObject(String busin) {
		return JSONObject.parseObject(busin, S01034Result.class);
	}
}
