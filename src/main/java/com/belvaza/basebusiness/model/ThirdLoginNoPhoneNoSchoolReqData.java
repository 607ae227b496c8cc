/*
 * Base request for third-party registration. It holds the device id, nickname, picture URL, login
 * type and unionid, names the registration action path and serializes itself with fastjson. The
 * login-step subclasses override only the path and add fields, which the inherited toJsonString
 * picks up through their getters.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

public class ThirdLoginNoPhoneNoSchoolReqData implements JsonTransfer, RequestData {

	/**
	 * Read once per instance at construction from the application context. It has no setter, so it
	 * stays fixed for the object's life.
	 */
	private String deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
	private String nickname;
	private String thirdImgUrl;
	private String type;
	private String unionid;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getThirdImgUrl() {
		return thirdImgUrl;
	}

	public void setThirdImgUrl(String thirdImgUrl) {
		this.thirdImgUrl = thirdImgUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getDeviceId() {
		return deviceId;
	}

	@Override
	public String getRequestMethod() {
		return "cam_iface46/registerUsersByThirdNew.action";
	}

	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
