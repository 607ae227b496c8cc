package com.belvaza.topic.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Asks for the topics a post can be given, newest first.
 */
public class TopicListReqData extends BaseLoginServiceBbsRequest {

	@Override
	protected JSONObject getDataValue() {
		return new JSONObject();
	}

	@Override
	protected String getServiceData() {
		return "TOPIC_LIST";
	}
}
