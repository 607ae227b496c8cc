/*
 * Turns the business JSON string of a reply into a My001Result with fastjson's parseObject.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class My001ResponseData extends AbstractResponseData<My001Result> {

	@Override
	protected My001Result translateToObject(String busin) {
		return JSONObject.parseObject(busin, My001Result.class);
	}
}
