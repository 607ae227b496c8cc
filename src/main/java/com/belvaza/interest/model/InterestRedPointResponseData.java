package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

/**
 * 兴趣圈待审核申请数：data 中的 "count"
 */
public class InterestRedPointResponseData extends AbstractResponseData<Integer> {

	@Override
	protected Integer translateToObject(String busin) {
		return JSONObject.parseObject(busin).getInteger("count");
	}
}
