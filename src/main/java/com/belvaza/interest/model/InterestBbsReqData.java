/*
 * Request for one page of a circle's posts. It sends circleId, currPage and pageSize, with the
 * service name INTEREST_BBS.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class InterestBbsReqData extends BaseLoginServiceRequest {

	private long circleId;
	/**
	 * Sent as given; nothing here checks whether pages start at 0 or 1.
	 */
	private int currPage;
	/**
	 * Sent as given, with no bounds checked; left unset it goes out as 0.
	 */
	private int pageSize;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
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
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_BBS";
	}
}
