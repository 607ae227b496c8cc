/*
 * The same body as BbsReplayListResponse: it also parses busin into a BbsReplayListResult.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class BbsReplayListResponseData extends AbstractResponseData<BbsReplayListResult> {

	@Override
	protected BbsReplayListResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, BbsReplayListResult.class);
	}
}
