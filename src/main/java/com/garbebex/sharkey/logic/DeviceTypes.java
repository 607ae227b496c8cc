/*
 * Maps the numeric device types to the type codes the server uses, and builds the device-info JSON
 * string that a bind request uploads.
 */
package com.garbebex.sharkey.logic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备类型：编号到服务端使用的类型码，以及绑定时上传的设备信息。
 */
public class DeviceTypes {

    public static final int TYPE_BAND = 1;
    public static final int TYPE_WATCH = 2;

    /**
     * @return 类型码，未知类型为 null
     */
    public static String getTypeCode(int deviceType) {
        switch (deviceType) {
            case TYPE_BAND:
                return "band";
            case TYPE_WATCH:
                return "watch";
            default:
                return null;
        }
    }

    public static String buildDeviceInfo(String deviceSn, int deviceType, String deviceMac, String deviceName) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("sn", deviceSn);
        // An unknown deviceType gives null here, and JSONObject.put with a null value removes the
        // key, so the output then has no "type" entry.
        info.put("type", getTypeCode(deviceType));
        info.put("mac", deviceMac);
        info.put("name", deviceName);
        return info.toString();
    }
}
