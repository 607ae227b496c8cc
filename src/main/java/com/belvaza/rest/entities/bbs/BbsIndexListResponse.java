/*
 * Turns busin into a BbsIndexListResult by fastjson bean mapping; it parses the reply to the feed
 * page that BbsIndexListReqData asks for.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class BbsIndexListResponse extends AbstractResponseData<BbsIndexListResult> {

	@Override
	protected BbsIndexListResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, BbsIndexListResult.class);
	}
}
