/*
 * Request data whose JSON body carries a timestamp, device id and app code captured when the
 * object is built. getRequestMethod names the action path, and toJsonString serializes the bean
 * through its getters with fastjson.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

import java.util.Calendar;

public class AliLoginReqData implements JsonTransfer, RequestData {
    /**
     * Epoch milliseconds as a decimal string, fixed at construction, so a reused instance keeps
     * its first timestamp unless setTimestamp is called.
     */
    private String timestamp=String.valueOf(Calendar.getInstance().getTimeInMillis());
    private String deviceId= AppUtils.getDeviceId(SystemApplication.getContextInstance());
    private String appCode=SystemApplication.getContextInstance().getAppCode();

    public String getAppCode() {
        return appCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getRequestMethod() {
        return "cam_iface46/gainZfbAuth.action";
    }
    public String getTimestamp() {
        return timestamp;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
