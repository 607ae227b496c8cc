/*
 * Parses the business JSON text of a reply into a ScanUrlCheckResult with fastjson, mapping keys
 * to setters.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class ScanUrlCheckResponseData extends AbstractResponseData<ScanUrlCheckResult> {

	@Override
	protected ScanUrlCheckResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, ScanUrlCheckResult.class);
	}
}
