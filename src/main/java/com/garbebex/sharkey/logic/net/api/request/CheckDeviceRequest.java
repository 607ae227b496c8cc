/*
 * Puts the five arguments into a JSON body and posts it to "sharkey/checkDevice" through the
 * shared SharkeyFuncImpl. It returns the server's respCode string.
 */
package com.garbebex.sharkey.logic.net.api.request;

import com.garbebex.sharkey.sdk.SharkeyFuncImpl;

import org.json.JSONObject;

/**
 * 检查设备合法性：返回服务端结果码。
 */
public class CheckDeviceRequest {

    public static String send(String deviceType, String deviceSn, String mobile, String packageName, String signature) throws Exception {
        JSONObject body = new JSONObject();
        body.put("deviceType", deviceType);
        body.put("deviceSn", deviceSn);
        body.put("mobile", mobile);
        body.put("packageName", packageName);
        body.put("signature", signature);
        // Network, HTTP status and reply-parsing failures all reach the caller as exceptions.
        return SharkeyFuncImpl.Holder.getInstance().request("sharkey/checkDevice", body);
    }
}
