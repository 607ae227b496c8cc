/*
 * Parses busin into a BbsUserInfoResult through fastjson bean mapping.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class BbsUserInfoResponse extends AbstractResponseData<BbsUserInfoResult> {

	@Override
	protected BbsUserInfoResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, BbsUserInfoResult.class);
	}
}
