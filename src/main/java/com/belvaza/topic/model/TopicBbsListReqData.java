/*
 * Builds the TOPIC_BBS_LIST request, putting all four fields into the data object under their own
 * names. The defaults ask for the first page of 10 posts. lastId stays 0 until the caller sets it
 * from the last post already shown.
 */
package com.belvaza.topic.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Asks for one page of the posts under a topic, paged by currPage and the id of the last post
 * already shown.
 */
public class TopicBbsListReqData extends BaseLoginServiceBbsRequest {

	private String topicId;

	/**
	 * Pages count from 1, so a fresh request asks for page one.
	 */
	private int currPage = 1;

	private int pageSize = 10;

	/**
	 * A long, so a new request sends 0 here rather than leaving the key out.
	 */
	private long lastId;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("topicId", topicId);
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		jo.put("lastId", lastId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "TOPIC_BBS_LIST";
	}
}
