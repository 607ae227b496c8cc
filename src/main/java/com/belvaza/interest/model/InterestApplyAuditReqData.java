/*
 * Request to approve or refuse one join application. It carries the circle, the applicant's user
 * id, the agree flag and an optional refusal reason.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 审核一条加入申请：同意或拒绝（附拒绝理由）
 */
public class InterestApplyAuditReqData extends BaseLoginServiceBbsRequest {

	private long circleId;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	private long userId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Defaults to false, so a request built without setAgree is a refusal.
	 */
	private boolean agree;

	public boolean isAgree() {
		return agree;
	}

	public void setAgree(boolean agree) {
		this.agree = agree;
	}

	/**
	 * Sent in both cases; for an approval it is normally null.
	 */
	private String reason;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		jo.put("userId", userId);
		jo.put("agree", agree);
		jo.put("reason", reason);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_APPLY_AUDIT";
	}
}
