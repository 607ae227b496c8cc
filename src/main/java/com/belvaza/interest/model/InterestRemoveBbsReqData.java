package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 从兴趣圈移除一条帖子请求参数
 */
public class InterestRemoveBbsReqData extends BaseLoginServiceBbsRequest {

	private long circleId;

	private long shareId;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_REMOVE_BBS";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		jo.put("shareId", shareId);
		return jo;
	}
}
