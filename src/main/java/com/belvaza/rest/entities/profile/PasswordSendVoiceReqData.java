/*
 * Builds the JSON body for the action cam_iface46/sendCaptchaFromPasswordToVoice.action from a
 * device id and a mobile number. Unlike the other request types in this document, it reads the
 * device id from TelephonyManager in its constructor.
 */
package com.belvaza.rest.entities.profile;

import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.support.SystemApplication;

public class PasswordSendVoiceReqData implements JsonTransfer, RequestData {

	/** 设备ID */
	private String deviceId;
	/** 手机号码 */
	private String mobile;

	public PasswordSendVoiceReqData() {
		TelephonyManager phone = (TelephonyManager) BeanFactoryHelper.getInstance().getBean(SystemApplication.class)
				.getSystemService(SystemApplication.TELEPHONY_SERVICE);
		// The device id and subscriber id are joined with no separator, and string concatenation
		// turns a null part into the text null.
		deviceId = phone.getDeviceId() + phone.getSubscriberId();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getMobile() {
		return mobile;
	}

	@Override
	public String getRequestMethod() {

		return "cam_iface46/sendCaptchaFromPasswordToVoice.action";

	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setMobile(String mobile) {

		this.mobile = mobile;
	}

	@Override
	public String toJsonString() {

		return JSON.toJSONString(this);
	}
}
