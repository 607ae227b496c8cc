/*
 * Parses a bind reply into GetBindEcardResult. VerificationPhoneActivity reads its code_, message_
 * and user.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class BindEcardResponseDataNew extends AbstractResponseData<GetBindEcardResult> {

	@Override
	protected GetBindEcardResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, GetBindEcardResult.class);
	}
}
