/*
 * Sends the login-bound GRZL002 request. Its data object carries the sex field under the key sex,
 * which is null if never set.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 修改性别
 */
public class GRZL002ReqData extends BaseLoginServiceRequest {

	private String sex;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("sex", sex);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GRZL002";
	}
}
