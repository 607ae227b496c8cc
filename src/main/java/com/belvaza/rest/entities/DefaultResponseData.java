/*
 * Parses busin into a DefaultResResult through fastjson bean mapping. Unknown keys are ignored,
 * and missing ones keep Java defaults.
 */
package com.belvaza.rest.entities;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class DefaultResponseData extends AbstractResponseData<DefaultResResult> {

	@Override
	protected DefaultResResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, DefaultResResult.class);
	}
}
