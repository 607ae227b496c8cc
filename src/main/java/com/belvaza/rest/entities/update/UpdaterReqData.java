/*
 * Request body for the version check. The constructor reads the device id, and the chainable
 * setters let callers fill appCode, appType and appVersionCode in one expression. toJsonString
 * builds the JSON by hand rather than by reflection, so the types on the wire are chosen here.
 */
package com.belvaza.rest.entities.update;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

/**
 * 注释：升级请求
 */
public class UpdaterReqData implements JsonTransfer, RequestData {
	
	private String appCode;		// 应用程序编码
	private int appType = 0;	// 应用程序类型
	private int appVersionCode = 0;	// 当前软件版本
	/**
	 * Kept as a Boolean object, so it is null until setType is called.
	 */
	private Boolean type;
	private String deviceId;

	public UpdaterReqData() {
		deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
	}

	@Override
	public String getRequestMethod() {
		return "cam_iface46/checkVersion.action";
	}

	public String getAppCode() {
		return appCode;
	}

	public int getAppType() {
		return appType;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public Boolean getType() {
		return type;
	}

	/**
	 * These three setters return this so calls can be chained; setDeviceId and setType return void
	 * and end a chain.
	 */
	public UpdaterReqData setAppCode(String appCode) {
		this.appCode = appCode;
		return this;
	}

	public UpdaterReqData setAppType(int appType) {
		this.appType = appType;
		return this;
	}

	public UpdaterReqData setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
		return this;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setType(Boolean type) {
		this.type = type;
	}

	@Override
	public String toJsonString() {
		JSONObject object = new JSONObject();
		// Keys are listed explicitly, so a new field reaches the request only if it is added here
		// as well.
		object.put("appCode", appCode);
		// Both numeric fields are sent as strings: appType 0 becomes "0", not the number 0.
		object.put("appType", String.valueOf(appType));
		object.put("appVersionCode",String.valueOf(appVersionCode));
		// Unlike the two counters, type keeps its Boolean form and is sent as true or false when
		// set.
		object.put("type",type);
		object.put("deviceId", deviceId);
		return object.toJSONString();
	}
	
}
