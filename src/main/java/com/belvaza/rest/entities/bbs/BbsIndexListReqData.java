package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * One page of the classmates' circle feed: type is a FragmentBbsListItem.Bbs_Type value (hot, all
 * or school), currPage counts from 1.
 */
public class BbsIndexListReqData extends BaseLoginServiceBbsRequest {

	private String type;
	private int currPage;
	private int pageSize;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
		jo.put("type", type);
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "BBS_INDEX_LIST";
	}
}
