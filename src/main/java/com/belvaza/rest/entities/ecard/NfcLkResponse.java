/*
 * Parses a reply's business JSON into an NfcLkResult holding one score string.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class NfcLkResponse extends AbstractResponseData<NfcLkResult> {

	@Override
	protected NfcLkResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, NfcLkResult.class);
	}
}
