package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 某个用户加入的兴趣圈列表请求参数
 */
public class InterestOthersListReqData extends BaseLoginServiceBbsRequest {

	/** 用户id */
	private long userId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	protected String getServiceData() {
		return "USER_INTEREST_LIST";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("userId", userId);
		return jo;
	}
}
