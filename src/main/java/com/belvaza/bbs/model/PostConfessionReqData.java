/*
 * Builds the POST_CONFESSION call: getDataValue puts the school id and the text into the JSON
 * body. It shares the BaseLoginServiceBbsRequest base with the shield requests.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 发表白：学校（customerId）表白墙上的一条内容
 */
public class PostConfessionReqData extends BaseLoginServiceBbsRequest {

	/** 学校id */
	private long customerId;

	/** 表白内容 */
	private String content;

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	protected String getServiceData() {
		return "POST_CONFESSION";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("customerId", customerId);
		// Sent as set, with no trimming or length check here.
		jo.put("content", content);
		return jo;
	}
}
