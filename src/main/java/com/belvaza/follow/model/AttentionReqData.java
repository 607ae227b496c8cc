package com.belvaza.follow.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Asks for a user's follow figures (fans, follows, circles) and whether the logged-in user follows
 * them; with an action ("add" or "cancel") it first follows or unfollows the user.
 */
public class AttentionReqData extends BaseLoginServiceBbsRequest {

	private long userId;

	private String action;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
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
		jo.put("userId", userId);
		jo.put("action", action);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ATTENTION";
	}
}
