package com.belvaza.notice.modle;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetLatestNoticesResponseData extends AbstractResponseData<LatestNoticesResult> {

	@Override
	protected LatestNoticesResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, LatestNoticesResult.class);
	}
}
