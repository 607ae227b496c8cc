/*
 * Holds the paging and user parameters of a request tagged with service code WD_SY004 and turns
 * them into a JSON object on demand. getDataValue reads the fields at the moment it is called, so
 * a setter only takes effect if it runs before then.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

public class MyBbsListReqData extends BaseLoginServiceBbsRequest {

	/** 当前页 */
	private int currPage;
	/** 每页大小 */
	private int pageSize = 10;
	/** 用户Id */
	private long userId;
	/** 最后一部的展示数据的最后id */
	private long lastId;

	/**
	 * pageSize defaults to 10 if setPageSize is never called, while currPage, userId and lastId
	 * start at 0.
	 */
	public int getCurrPage() {
		return currPage;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		jo.put("userId", userId);
		jo.put("lastId", lastId);
		return jo;
	}

	public long getLastId() {
		return lastId;
	}

	public int getPageSize() {
		return pageSize;

	}

	@Override
	protected String getServiceData() {

		return "WD_SY004";
	}

	public long getUserId() {
		return userId;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserId(long userId) {

		this.userId = userId;
	}
}
