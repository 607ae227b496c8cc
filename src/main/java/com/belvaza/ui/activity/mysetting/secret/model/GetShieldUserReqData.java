/*
 * Page request for shielded users. It sends a cursor and page size under GET_SHIELD_USER.
 */
package com.belvaza.ui.activity.mysetting.secret.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GetShieldUserReqData extends BaseLoginServiceRequest {

	/**
	 * 0 on refresh; otherwise the last user id of the previous page, as UserListCallback stores
	 * it.
	 */
	private long lastId;
	private int pageSize;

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
		// Both values are always sent; unset ones go out as 0.
		jo.put("lastId", lastId);
		jo.put("pageSize", pageSize);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GET_SHIELD_USER";
	}
}
