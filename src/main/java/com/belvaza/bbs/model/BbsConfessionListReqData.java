/*
 * Builds the BBS_CONFESSION_LIST call for one page of a school's confessions, paged by currPage,
 * pageSize and the id of the last entry already held.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class BbsConfessionListReqData extends BaseLoginServiceRequest {

	/**
	 * Defaults to 0, unlike GetSchoolDetailsReqData, which starts at page 1 with size 10, so
	 * callers set each paging field themselves.
	 */
	private int currPage;
	private long customerId;
	private long lastId;
	private int pageSize;

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// All four values go into the body every time, so unset ones reach the server as 0.
		jo.put("currPage", currPage);
		jo.put("customerId", customerId);
		jo.put("lastId", lastId);
		jo.put("pageSize", pageSize);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "BBS_CONFESSION_LIST";
	}
}
