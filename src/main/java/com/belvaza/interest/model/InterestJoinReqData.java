package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 加入兴趣圈请求参数：需审核的圈子（userApply 为 true）提交申请，其余直接加入
 */
public class InterestJoinReqData extends BaseLoginServiceBbsRequest {

	/** 兴趣圈id */
	private long circleId;

	/** 加入是否需要审核 */
	private boolean userApply;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	public boolean isUserApply() {
		return userApply;
	}

	public void setUserApply(boolean userApply) {
		this.userApply = userApply;
	}

	@Override
	protected String getServiceData() {
		return "JOIN_INTEREST";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		jo.put("userApply", userApply);
		return jo;
	}
}
