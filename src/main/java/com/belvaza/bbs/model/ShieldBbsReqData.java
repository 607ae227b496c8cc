/*
 * Builds the SHIELD_BBS call: the id of the post goes into the JSON body under shareId.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Hides one post from the logged-in user.
 */
public class ShieldBbsReqData extends BaseLoginServiceBbsRequest {

	/**
	 * Defaults to 0 and is sent as 0 when never set.
	 */
	private long shareId;

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	@Override
	protected String getServiceData() {
		return "SHIELD_BBS";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("shareId", shareId);
		return jo;
	}
}
