/*
 * Request body for the call that looks up schools near a position. The constructor fills deviceId
 * from the application context, and callers set lat and lng before sending. getRequestMethod names
 * the endpoint, and toJsonString serializes the getter-exposed properties with fastjson.
 */
package com.belvaza.rest.entities.regist;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

public class RegistGetSchoolListByPositionReqData implements JsonTransfer, RequestData {
	
	/**
	 * appCode and debug start with fixed values, so every request carries them unless a setter
	 * replaces them before serialization.
	 */
	private String appCode="M002";
	private String debug="1";
	private String deviceId;
	private String lat;
	private String lng;
	
	public RegistGetSchoolListByPositionReqData() {
		// The id is read once, at construction, so SystemApplication must already hold its context
		// when this object is created.
		deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
	}

	@Override
	public String getRequestMethod() {
		return "cam_iface46/getSchoolListByPosition.action";
	}
	
	public String getAppCode() {
		return appCode;
	}

	public String getDebug() {
		return debug;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	@Override
	public String toJsonString() {
		// fastjson reads the public getters, so all five properties are written under their getter
		// names.
		String jsonString = JSON.toJSONString(this);
		return jsonString;
	}

}
