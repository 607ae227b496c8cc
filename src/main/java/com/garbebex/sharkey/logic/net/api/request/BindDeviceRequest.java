/*
 * Copies the caller's six strings into a JSON body and posts it to the "sharkey/bindDevice" path
 * through the shared SharkeyFuncImpl. It returns the respCode that request extracts from the
 * reply.
 */
package com.garbebex.sharkey.logic.net.api.request;

import com.garbebex.sharkey.sdk.SharkeyFuncImpl;

import org.json.JSONObject;

/**
 * 用户设备绑定：返回服务端结果码。
 */
public class BindDeviceRequest {

    public static String send(String deviceType, String deviceSn, String mobile, String deviceInfo, String packageName, String signature) throws Exception {
        JSONObject body = new JSONObject();
        body.put("deviceType", deviceType);
        body.put("deviceSn", deviceSn);
        body.put("mobile", mobile);
        body.put("deviceInfo", deviceInfo);
        body.put("packageName", packageName);
        body.put("signature", signature);
        // Fails with request's IOException or JSONException; the shared instance must already have
        // its server URL from init.
        return SharkeyFuncImpl.Holder.getInstance().request("sharkey/bindDevice", body);
    }
}
