/*
 * Parses the business part of a GET_XUN_FEI_CE_LVE reply into a GetXunFeiCeLveResult with
 * fastjson.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetXunFeiCeLveResPonseData extends AbstractResponseData<GetXunFeiCeLveResult> {

	@Override
	protected GetXunFeiCeLveResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, GetXunFeiCeLveResult.class);
	}
}
