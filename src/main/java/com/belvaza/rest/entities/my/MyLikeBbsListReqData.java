/*
 * Holds the paging parameters of a request tagged with service code WD_DZTZ001 and copies them
 * into a JSON object when getDataValue is called.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

public class MyLikeBbsListReqData extends BaseLoginServiceBbsRequest {

	/**
	 * 当前页
	 */
	private int currPage;
	/**
	 * 每页大小
	 */
	private int pageSize;

	/**
	 * 最后一部的展示数据的最后id
	 */
	private long lastId;

	/**
	 * 当前页
	 */
	public int getCurrPage() {
		return currPage;
	}

	@Override
	protected JSONObject getDataValue() {
		// Unlike MyBbsListReqData, no userId is sent and pageSize has no default, so a page size
		// that was never set goes out as 0.
		JSONObject jo = new JSONObject();
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		jo.put("lastId", lastId);
		return jo;
	}

	public long getLastId() {
		return lastId;
	}

	/**
	 * 每页大小
	 */
	public int getPageSize() {
		return pageSize;
	}

	@Override
	protected String getServiceData() {
		return "WD_DZTZ001";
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

}
