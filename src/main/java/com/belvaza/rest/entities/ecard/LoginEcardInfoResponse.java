/*
 * Parses a reply's business JSON text into a LoginEcardInfoResult, setting its four string fields
 * by property name.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class LoginEcardInfoResponse extends AbstractResponseData<LoginEcardInfoResult> {

	@Override
	protected LoginEcardInfoResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, LoginEcardInfoResult.class);
	}
}
