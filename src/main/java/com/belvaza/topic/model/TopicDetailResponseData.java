/*
 * Turns the business JSON text of a topic detail reply into a TopicDetailResult through fastjson
 * field mapping.
 */
package com.belvaza.topic.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.rest.entities.bbs.TopicDetailResult;

public class TopicDetailResponseData extends AbstractResponseData<TopicDetailResult> {

	@Override
	protected TopicDetailResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, TopicDetailResult.class);
	}
}
