/*
 * Parses the business JSON text of a reply into a BbsNoticeResult with fastjson, which also builds
 * its row list.
 */
package com.belvaza.rest.entities.notice;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class BbsNoticeResponse extends AbstractResponseData<BbsNoticeResult> {

	@Override
	protected BbsNoticeResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, BbsNoticeResult.class);
	}
}
