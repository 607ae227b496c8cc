/*
 * Maps the three numeric upload data types to the names the server uses.
 */
package com.garbebex.sharkey.util;

/**
 * 设备上传数据的类型：编号到服务端使用的名称。
 */
public class DataUtils {

    public static final int DATA_TYPE_STEP = 1;
    public static final int DATA_TYPE_SLEEP = 2;
    public static final int DATA_TYPE_HEART_RATE = 3;

    public static String getDataTypeName(int dataType) {
        switch (dataType) {
            case DATA_TYPE_STEP:
                return "step";
            case DATA_TYPE_SLEEP:
                return "sleep";
            case DATA_TYPE_HEART_RATE:
                return "heartRate";
            default:
                // Unlike DeviceTypes.getTypeCode, an unknown code here throws instead of returning
                // null, so callers must pass one of the three constants.
                throw new IllegalArgumentException("Illegal dataType: " + dataType);
        }
    }
}
