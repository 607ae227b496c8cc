/*
 * Builds the request for one page of a user's fans or follows list. getDataValue sends userId,
 * choice, currPage and pageSize as JSON fields, and getServiceData names the service as
 * FOLLOW_LIST. FollowListResponseData reads the reply.
 */
package com.belvaza.follow.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * Asks for one page of a user's fans (choice 0) or of the users they follow (choice 1).
 */
public class FollowListReqData extends BaseLoginServiceBbsRequest {

	private long userId;

	/** 0：粉丝，1：关注 */
	private int choice;

	/**
	 * Pages are counted from 1, so a new request asks for the first page.
	 */
	private int currPage = 1;

	/**
	 * Page size starts at 20 unless the caller changes it.
	 */
	private int pageSize = 20;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getChoice() {
		return choice;
	}

	public void setChoice(int choice) {
		this.choice = choice;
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

	@Override
	protected JSONObject getDataValue() {
		// Sends the current field values at the time it is called, so every setter has to run
		// first.
		JSONObject jo = new JSONObject();
		jo.put("userId", userId);
		jo.put("choice", choice);
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "FOLLOW_LIST";
	}
}
