/*
 * Parses a reply's business JSON into an EcardServiceCheckResult, whose nested data object carries
 * the status.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class EcardServiceCheckResponseData extends AbstractResponseData<EcardServiceCheckResult> {

	@Override
	protected EcardServiceCheckResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, EcardServiceCheckResult.class);
	}
}
