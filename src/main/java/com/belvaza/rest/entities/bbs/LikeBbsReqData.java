package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Likes a post, or takes the like back when the user already likes it; answers the post's
 * LikeResult.
 */
public class LikeBbsReqData extends BaseLoginServiceBbsRequest {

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
		return "LIKE_BBS";
	}
}
