/*
 * Turns the business JSON string of a reply into an XXXXTZ001Result, whose rows are
 * SchoolNoticeInfoResult objects.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class XXXXTZ001ResponseData extends AbstractResponseData<XXXXTZ001Result> {

	@Override
	protected XXXXTZ001Result translateToObject(String busin) {
		return JSONObject.parseObject(busin, XXXXTZ001Result.class);
	}
}
