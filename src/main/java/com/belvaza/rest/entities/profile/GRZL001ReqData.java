/*
 * Sends the login-bound GRZL001 request. Its data object holds the nickname field under the key
 * nickname, and that value is null until setNickname is called.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 修改昵称
 */
public class GRZL001ReqData extends BaseLoginServiceRequest {

	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("nickname", nickname);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "GRZL001";
	}
}
