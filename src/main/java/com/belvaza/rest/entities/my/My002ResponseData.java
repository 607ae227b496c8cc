/*
 * Turns a reply's business JSON text into a My002Result with fastjson, which matches keys to
 * setters by name.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class My002ResponseData extends AbstractResponseData<My002Result> {

	@Override
	protected My002Result translateToObject(String busin) {
		return JSONObject.parseObject(busin, My002Result.class);
	}
}
