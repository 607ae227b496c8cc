/*
 * Request under service code DELETE_SCHOOL_NOTICE whose data object carries the ids string.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class DeleteSchoolNoticeReqData extends BaseLoginServiceRequest {

	private String ids;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// ids is sent as one string. This class does not split, trim or check it.
		jo.put("ids", ids);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "DELETE_SCHOOL_NOTICE";
	}
}
