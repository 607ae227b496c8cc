/*
 * Request data for BBS_LIKE_LIST that carries only shareId. It has the same base class and payload
 * shape as BbsInfoReqData, so only the service name tells the two apart.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 点赞某条帖子的用户列表请求参数
 */
public class BbsLikeListReqData extends BaseLoginServiceRequest {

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
		return "BBS_LIKE_LIST";
	}
}
