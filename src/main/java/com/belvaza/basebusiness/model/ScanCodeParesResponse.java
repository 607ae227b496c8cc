/*
 * Response wrapper whose translateToObject parses the business JSON text into a
 * ScanCodeParesResult with fastjson, matching keys to its properties.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class ScanCodeParesResponse extends AbstractResponseData<ScanCodeParesResult> {

	@Override
	protected ScanCodeParesResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, ScanCodeParesResult.class);
	}
}
