package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 兴趣圈帖子置顶或取消置顶（top）请求参数
 */
public class InterestSetTopBbsReqData extends BaseLoginServiceBbsRequest {

	private long circleId;

	private long shareId;

	private boolean top;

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

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_SET_TOP_BBS";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		jo.put("shareId", shareId);
		jo.put("top", top);
		return jo;
	}
}
