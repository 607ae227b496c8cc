/*
 * Builds the SHIELD_USER call: the id of the user to hide goes into the JSON body under
 * shieldUserId.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Hides every post of one user from the logged-in user.
 */
public class ShieldUserReqData extends BaseLoginServiceBbsRequest {

	/**
	 * Defaults to 0 and is sent as 0 when never set.
	 */
	private long shieldUserId;

	public long getShieldUserId() {
		return shieldUserId;
	}

	public void setShieldUserId(long shieldUserId) {
		this.shieldUserId = shieldUserId;
	}

	@Override
	protected String getServiceData() {
		return "SHIELD_USER";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("shieldUserId", shieldUserId);
		return jo;
	}
}
