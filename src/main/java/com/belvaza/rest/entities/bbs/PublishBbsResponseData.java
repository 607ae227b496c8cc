/*
 * Turns a reply's business JSON text into a PublishBbsResult, matching keys to its properties
 * through fastjson's parseObject.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class PublishBbsResponseData extends AbstractResponseData<PublishBbsResult> {

	@Override
	protected PublishBbsResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, PublishBbsResult.class);
	}
}
