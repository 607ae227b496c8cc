package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class InterestOnOffReqData extends BaseLoginServiceRequest {

	private long id;
	private Boolean open;
	private Boolean userApply;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Boolean getOpen() {
		return open;
	}

	public void setOpen(Boolean open) {
		this.open = open;
	}

	public Boolean getUserApply() {
		return userApply;
	}

	public void setUserApply(Boolean userApply) {
		this.userApply = userApply;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("id", id);
		jo.put("open", open);
		jo.put("userApply", userApply);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_ON_OFF";
	}
}
