/*
 * Request body for the school list call, carrying deviceId and lastUpdateTime. Unlike the position
 * request, deviceId is not filled in automatically, so the caller must set it. toJsonString
 * serializes both properties with fastjson.
 */
package com.belvaza.rest.entities.regist;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;

public class SchoolReqData implements JsonTransfer, RequestData {

	private String deviceId;
    
    /**
     * Stays 0 when never set, and 0 is then sent as the timestamp.
     */
    private long lastUpdateTime;


	@Override
	public String getRequestMethod() {
		return "cam_iface46/getRiseSchoolList.action";
	}

	public String getDeviceId(){
		return deviceId;
	}
        
    public long getLastUpdateTime(){
    	return lastUpdateTime;
    }

	public void setDeviceId(String deviceId){
		this.deviceId=deviceId;     
	}
        
    public void setLastUpdateTime(long lastUpdateTime){
    	this.lastUpdateTime = lastUpdateTime;
    }

	@Override
	public String toJsonString() {
		String jsonString = JSON.toJSONString(this);
		return jsonString;
	}

}
