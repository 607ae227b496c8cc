/*
 * Carries a device id and a mobile number for the action cam_iface46/sendChangeMobileOld.action
 * and serialises itself as the request body.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

/**
 * 修改手机号 发送短信验证码
 */
public class OldMobileSendSMSReqData implements JsonTransfer, RequestData {

	/** 设备ID */
	private String deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
	/** 手机号码 */
	private String mobile;

	public String getDeviceId() {
		return deviceId;
	}

	public String getMobile() {
		return mobile;
	}

	@Override
	public String getRequestMethod() {

		return "cam_iface46/sendChangeMobileOld.action";
	}

	/**
	 * Replaces the id that AppUtils supplied when the object was created.
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setMobile(String mobile) {

		this.mobile = mobile;
	}

	@Override
	public String toJsonString() {

		// fastjson builds the JSON from every public getter, so requestMethod is written alongside
		// deviceId and mobile, and null values are left out under its default settings.
		return JSON.toJSONString(this);
	}
}
