package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class InterestTopBbsReqData extends BaseLoginServiceRequest {

	private long circleId;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_TOP_BBS";
	}
}
