/*
 * Request bean carrying a gender and a nickname; its two overrides give BaseLoginServiceRequest a
 * payload with exactly those two keys and the service name PERFERT_UESR_INFO.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class PerfertUesrInfoReqData extends BaseLoginServiceRequest {

	private String gender;
	private String nickname;

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	protected JSONObject getDataValue() {
		// Both keys are put even when a field was never set, so an unset value goes in as null.
		JSONObject jo = new JSONObject();
		jo.put("gender", gender);
		jo.put("nickname", nickname);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "PERFERT_UESR_INFO";
	}
}
