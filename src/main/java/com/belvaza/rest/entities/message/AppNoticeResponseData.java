/*
 * Turns the business JSON string of a reply into an AppNoticeResult with fastjson.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class AppNoticeResponseData extends AbstractResponseData<AppNoticeResult> {

	@Override
	protected AppNoticeResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, AppNoticeResult.class);
	}
}
