/*
 * Parses the business JSON of a details reply straight into InterestDetail with fastjson, for use
 * with InterestDetailReqData.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

/**
 * 兴趣圈详情：data 即 InterestDetail
 */
public class InterestDetailResponseData extends AbstractResponseData<InterestDetail> {

	@Override
	protected InterestDetail translateToObject(String busin) {
		// Uses InterestDetail's setters, so the order of the reply fields decides the final image
		// lists.
		return JSONObject.parseObject(busin, InterestDetail.class);
	}
}
