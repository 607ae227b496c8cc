/*
 * Asks for a login SMS code. It posts to the path in ServiceUrls.SEND_LOGIN_CAPTCHA, and fastjson
 * builds the body from the public getters, including mobile and deviceId.
 */
package com.belvaza.rest.entities.login;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.rest.entities.ServiceUrls;
import com.belvaza.support.SystemApplication;

/**
 * 登录短信验证码请求
 */
public class LoginSendSMSReqData implements JsonTransfer, RequestData {

	/**
	 * Read once when the object is built. It has no setter, so a reused instance keeps sending the
	 * same value.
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
		return ServiceUrls.SEND_LOGIN_CAPTCHA;
	}

	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
