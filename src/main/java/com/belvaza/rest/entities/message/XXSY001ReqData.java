/*
 * Asks for messages newer than a given timestamp, sending lastUpdateTime in the data object under
 * service code XX_SY004.
 */
package com.belvaza.rest.entities.message;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 获取时间戳lastUpdateTime之后的最新消息
 */
public class XXSY001ReqData extends BaseLoginServiceRequest {
	
	/**
	 * 上次更新时间戳
	 */
	private Long lastUpdateTime;

	@Override
	protected JSONObject getDataValue() {
		// The data object holds only lastUpdateTime, boxed as a Long so it can be null when never
		// set.
		JSONObject json = new JSONObject();
    	json.put("lastUpdateTime", lastUpdateTime);
		return json;
	}

	public Long getLastUpdateTime() {
		return lastUpdateTime;
	}

	@Override
	protected String getServiceData() {
		return "XX_SY004";
	}

	public void setLastUpdateTime(Long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	
}
