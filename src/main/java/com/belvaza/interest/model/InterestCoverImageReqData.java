/*
 * Request to replace a circle's cover. It carries only circleId in the JSON. CoverImageUpdater
 * sends it through requestWithFiles with the image as a form part.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 兴趣圈封面上传请求参数：图片随请求以表单文件上传
 */
public class InterestCoverImageReqData extends BaseLoginServiceBbsRequest {

	/** 兴趣圈id */
	private long circleId;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	@Override
	protected String getServiceData() {
		// This request keeps the base request method and overrides only the service name, unlike
		// InterestHeadImageReqData.
		return "INTEREST_COVER_IMAGE";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		return jo;
	}
}
