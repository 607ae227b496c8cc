/*
 * Request for one topic's details. Only topicId is sent, under the service name TOPIC_DETAIL, and
 * it is put in exactly as set.
 */
package com.belvaza.topic.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Asks for one topic: its title, description, image, counts and creator.
 */
public class TopicDetailReqData extends BaseLoginServiceBbsRequest {

	private String topicId;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("topicId", topicId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "TOPIC_DETAIL";
	}
}
