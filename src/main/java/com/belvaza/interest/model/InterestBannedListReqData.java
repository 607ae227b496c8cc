/*
 * Request for the circle's gagged users. It sends only circleId, with the service name
 * INTEREST_BANNED_LIST.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 兴趣圈被禁言用户列表请求参数
 */
public class InterestBannedListReqData extends BaseLoginServiceBbsRequest {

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
		// circleId defaults to 0 when it has not been set.
		jo.put("circleId", circleId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_BANNED_LIST";
	}
}
