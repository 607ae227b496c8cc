package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 兴趣圈待审核申请数（红点）请求参数
 */
public class InterestRedPointReqData extends BaseLoginServiceBbsRequest {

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
		return "INTEREST_APPLY_COUNT";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		return jo;
	}
}
