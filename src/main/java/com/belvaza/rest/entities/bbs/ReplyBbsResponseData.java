/*
 * Parses a reply's business JSON text into a ReplyBbsResult with fastjson, matching keys to setter
 * names.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class ReplyBbsResponseData extends AbstractResponseData<ReplyBbsResult> {

	@Override
	protected ReplyBbsResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, ReplyBbsResult.class);
	}
}
