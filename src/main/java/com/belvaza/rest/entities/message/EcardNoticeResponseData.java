/*
 * Maps the business JSON string of a reply to an EcardNoticeResult, whose rows are EcardNoticeItem
 * objects, using fastjson.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class EcardNoticeResponseData extends AbstractResponseData<EcardNoticeResult> {

	@Override
	protected EcardNoticeResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, EcardNoticeResult.class);
	}
}
