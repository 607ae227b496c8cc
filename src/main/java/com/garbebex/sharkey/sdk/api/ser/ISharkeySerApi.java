/*
 * Declares the four server operations, each keyed by device serial, numeric device type and mobile
 * number. The result of each wraps the server's result code in a SerRes.
 */
package com.garbebex.sharkey.sdk.api.ser;

import com.garbebex.sharkey.sdk.api.ser.bean.SerRes;

/**
 * Server层接口 - 操作服务端的接口：设备绑定、合法性检查、信息上传和解绑，结果为服务端的结果码。
 */
public interface ISharkeySerApi {

    SerRes bindDevice(String deviceSn, int deviceType, String mobile, String deviceMac, String deviceName);

    SerRes checkDeviceValidity(String deviceSn, int deviceType, String mobile);

    SerRes deviceInfoUpload(String deviceSn, int deviceType, String mobile, int dataType, String infos);

    SerRes unbindDevice(String deviceSn, int deviceType, String mobile);
}
