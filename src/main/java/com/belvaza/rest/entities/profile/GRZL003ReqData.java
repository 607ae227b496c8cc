/*
 * Sends the login-bound GRZL003 request. Its data object holds schoolId as a string under the key
 * schoolId, and it stays null until setSchoolId is called.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 更换学校
 */
public class GRZL003ReqData extends BaseLoginServiceRequest {

	private String schoolId;

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("schoolId", schoolId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GRZL003";
	}
}
