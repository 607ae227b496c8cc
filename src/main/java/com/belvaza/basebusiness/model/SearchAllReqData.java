/*
 * Request for the SEARCH_ALL service: getDataValue copies the four fields into the data JSON, and
 * getServiceData names the service for BaseLoginServiceRequest.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class SearchAllReqData extends BaseLoginServiceRequest {

	private int currPage;
	private String key;
	private int pageSize;
	private String type;

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// Keys match the field names; unset ints go out as 0.
		jo.put("currPage", currPage);
		jo.put("key", key);
		jo.put("pageSize", pageSize);
		jo.put("type", type);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "SEARCH_ALL";
	}
}
