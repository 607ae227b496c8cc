/*
 * Request data for BBS_USER_INFO that sends only userId; an id that was never set goes out as 0.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class BbsUserInfoRequest extends BaseLoginServiceRequest {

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
		return "BBS_USER_INFO";
	}
}
