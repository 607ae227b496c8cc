/*
 * Request that sends a topic id and an action string under the service name ATTENTION_TOPIC. The
 * class comment names add and cancel, but any string that is set goes out unchanged.
 */
package com.belvaza.topic.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Follows ("add") or unfollows ("cancel") a topic.
 */
public class AttentionTopicReqData extends BaseLoginServiceBbsRequest {

	private String topicId;
	/**
	 * Nothing checks this value before getDataValue puts it in the request.
	 */
	private String action;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("topicId", topicId);
		jo.put("action", action);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ATTENTION_TOPIC";
	}
}
