/*
 * Request bean sending one int, count, set through the constructor, under the service name NFC_LK.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class NfcLkRequest extends BaseLoginServiceRequest {

	private int count;

	public NfcLkRequest(int count) {
		super();
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// count goes out as given; no range is checked here, so 0 or a negative value is sent
		// unchanged.
		jo.put("count", count);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "NFC_LK";
	}
}
