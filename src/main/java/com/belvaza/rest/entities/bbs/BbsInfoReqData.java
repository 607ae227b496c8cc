/*
 * Request data for the BBS_INFO service. getDataValue sends only shareId, so an id that was never
 * set goes out as 0.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class BbsInfoReqData extends BaseLoginServiceRequest {

	private long shareId;

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("shareId", shareId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "BBS_INFO";
	}
}
