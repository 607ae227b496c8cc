/*
 * Sends the login-bound WD_SZ_FK001 request. Its data object holds the content field under the key
 * content, and that value is null if setContent was never called.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 意见反馈
 */
public class SuggestReqData extends BaseLoginServiceRequest {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("content", content);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "WD_SZ_FK001";
	}
}
