/*
 * Posts a JSON body of device, user, data type, info payload and app identity to
 * "sharkey/deviceInfoUpload" through the shared SharkeyFuncImpl. It returns the server's respCode.
 */
package com.garbebex.sharkey.logic.net.api.request;

import com.garbebex.sharkey.sdk.SharkeyFuncImpl;

import org.json.JSONObject;

/**
 * 上传设备信息：返回服务端结果码。
 */
public class DeviceInfoUploadRequest {

    public static String send(String deviceType, String deviceSn, String mobile, String dataType, String infos, String packageName, String signature) throws Exception {
        JSONObject body = new JSONObject();
        body.put("deviceType", deviceType);
        body.put("deviceSn", deviceSn);
        body.put("mobile", mobile);
        // dataType and infos are passed on as given, so any mapping from a numeric data type must
        // happen before this call.
        body.put("dataType", dataType);
        body.put("infos", infos);
        body.put("packageName", packageName);
        body.put("signature", signature);
        return SharkeyFuncImpl.Holder.getInstance().request("sharkey/deviceInfoUpload", body);
    }
}
