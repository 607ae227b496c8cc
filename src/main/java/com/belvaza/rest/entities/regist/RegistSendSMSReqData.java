/*
 * Builds the request sent to sendCaptchaFromRegister.action. toJsonString serializes the whole
 * object with fastjson, which writes the bean's public getters: mobile, deviceId and also
 * getRequestMethod.
 */
package com.belvaza.rest.entities.regist;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

public class RegistSendSMSReqData implements JsonTransfer, RequestData {

	/**
	 * This is read once, at construction, from the application context, and there is no setter.
	 * Every instance therefore carries the id the device had when it was created.
	 */
	private String deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDeviceId() {
		return deviceId;
	}

	@Override
	public String getRequestMethod() {
		return "cam_iface40/sendCaptchaFromRegister.action";
	}

	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
