package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * One page of a school's page: the school (customerId) and its posts, paged by currPage and the
 * id of the last post already shown.
 */
public class GetSchoolDetailsReqData extends BaseLoginServiceBbsRequest {

	private long customerId;

	private int currPage = 1;

	private int pageSize = 10;

	private long lastId;

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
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
	protected String getServiceData() {
		return "SCHOOL_DETAILS";
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("customerId", customerId);
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		jo.put("lastId", lastId);
		return jo;
	}
}
