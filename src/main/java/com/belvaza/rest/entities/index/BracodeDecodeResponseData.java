/*
 * Parses a reply's business JSON into a BracodeDecodeResult, whose nested data object carries
 * toUrl and type.
 */
package com.belvaza.rest.entities.index;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class BracodeDecodeResponseData extends AbstractResponseData<BracodeDecodeResult> {

	@Override
	protected BracodeDecodeResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, BracodeDecodeResult.class);
	}
}
