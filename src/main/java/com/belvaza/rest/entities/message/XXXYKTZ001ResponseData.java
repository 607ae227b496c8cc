/*
 * Parses the business JSON string of a reply into an XXXYKTZ001Result, which holds
 * EcardNoticeInfoResult rows, using fastjson.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class XXXYKTZ001ResponseData extends AbstractResponseData<XXXYKTZ001Result> {

	@Override
	protected XXXYKTZ001Result translateToObject(String busin) {
		return JSONObject.parseObject(busin, XXXYKTZ001Result.class);
	}
}
