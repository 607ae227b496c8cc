package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class UpdateHeaderImageResponseData extends AbstractResponseData<UpdateHeaderImageResult> {

	@Override
	protected UpdateHeaderImageResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, UpdateHeaderImageResult.class);
	}
}
