package com.belvaza.follow.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Asks for a user's follow figures (fans, follows, circles) and whether the logged-in user follows
 * them.
 */
public class AttentionReqData extends BaseLoginServiceBbsRequest {

	private long userId;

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
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ATTENTION";
	}
}
