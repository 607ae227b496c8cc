/*
 * Builds the request sent to registerUsersByTelAndLogin.action. Callers set customId, mobile,
 * password and sms. toJsonString serializes every public getter with fastjson, so the text also
 * carries deviceId and requestMethod.
 */
package com.belvaza.rest.entities.regist;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;
import java.util.ArrayList;
import java.util.List;

public class RegistUserReqData implements JsonTransfer, RequestData {

	/**
	 * This is taken from the application context once, at construction. With no setter, it is
	 * fixed for the life of the object.
	 */
	private String deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
	private String customId;
	private String mobile;
	/**
	 * password is a list of strings, not one string, so it is written out as a JSON array.
	 */
	private ArrayList<String> password;
	private String sms;

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public ArrayList<String> getPassword() {
		return password;
	}

	public void setPassword(ArrayList<String> password) {
		this.password = password;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public String getDeviceId() {
		return deviceId;
	}

	@Override
	public String getRequestMethod() {
		return "cam_iface40/registerUsersByTelAndLogin.action";
	}

	@Override
	public String toJsonString() {
		// By default fastjson leaves out properties whose value is null. A field that was never
		// set is therefore absent from the text rather than sent as null.
		return JSON.toJSONString(this);
	}
}
