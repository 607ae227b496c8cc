/*
 * Request to gag a user in a circle. It sends circleId, reason, time and userId under their own
 * names, with the service name GAG_USER.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GagUserReqData extends BaseLoginServiceRequest {

	private long circleId;
	private String reason;
	/**
	 * An int count passed through unchanged; GagConfirmListener works with the day values 1, 3 and
	 * 7.
	 */
	private int time;
	private long userId;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		// The reason goes out exactly as set; it is null if setReason was never called.
		jo.put("reason", reason);
		jo.put("time", time);
		jo.put("userId", userId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GAG_USER";
	}
}
