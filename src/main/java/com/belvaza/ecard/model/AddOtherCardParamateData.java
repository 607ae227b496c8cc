/*
 * Request for service ADD_OTHER_CARD. It sends the card's customerId and outid as its data fields.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class AddOtherCardParamateData extends BaseLoginServiceRequest {

	/**
	 * A long that defaults to 0, so an id that was never set is sent as 0 instead of being left
	 * out.
	 */
	private long customerId;
	private String outid;

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public String getOutid() {
		return outid;
	}

	public void setOutid(String outid) {
		this.outid = outid;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("customerId", customerId);
		jo.put("outid", outid);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ADD_OTHER_CARD";
	}
}
