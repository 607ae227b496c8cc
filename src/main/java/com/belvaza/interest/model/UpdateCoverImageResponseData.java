package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class UpdateCoverImageResponseData extends AbstractResponseData<UpdateCoverImageResult> {

	@Override
	protected UpdateCoverImageResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, UpdateCoverImageResult.class);
	}
}
