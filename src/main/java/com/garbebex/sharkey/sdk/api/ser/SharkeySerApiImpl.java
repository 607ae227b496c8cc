/*
 * Wraps four server calls about a user's device: binding, checking validity, uploading device data
 * and unbinding. Each call first validates its arguments. It throws IllegalArgumentException for
 * an empty serial, mobile or other required string, and for a device type that DeviceTypes cannot
 * map to a code. It then sends the matching request with the host app's package name and an
 * encoded signing certificate attached. Request failures of any kind are only logged, so the
 * caller gets a SerRes whose result was never set, while validation failures reach the caller. One
 * shared instance is created lazily under a lock.
 */
package com.garbebex.sharkey.sdk.api.ser;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garbebex.sharkey.logic.DeviceTypes;
import com.garbebex.sharkey.logic.net.api.request.BindDeviceRequest;
import com.garbebex.sharkey.logic.net.api.request.CheckDeviceRequest;
import com.garbebex.sharkey.logic.net.api.request.DeviceInfoUploadRequest;
import com.garbebex.sharkey.logic.net.api.request.UnbindDeviceRequest;
import com.garbebex.sharkey.sdk.SharkeyFuncImpl;
import com.garbebex.sharkey.sdk.api.ser.bean.SerRes;
import com.garbebex.sharkey.sdk.util.SignatureUtils;
import com.garbebex.sharkey.util.DataUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server层实现类 - 操作服务端的接口
 */
public class SharkeySerApiImpl implements ISharkeySerApi {
    private static final Logger logger = LoggerFactory.getLogger(SharkeySerApiImpl.class.getSimpleName());

    /**
     * Created on the first getInstance call; the lock guards creation so concurrent first callers
     * end up sharing one object.
     */
    private static ISharkeySerApi instance;
    private static final Object lock = new Object();

    private SharkeySerApiImpl() {
    }

    public static ISharkeySerApi getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops a thread that was waiting on it from building another.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SharkeySerApiImpl();
                }
            }
        }
        return instance;
    }
    /**
     * 接口：用户设备绑定
     * 
     * @param deviceSn 设备序列号
     * @param deviceType  设备类型
     * @param mobile 用户手机号码
     * @param deviceMac 设备MAC地址
     * @param deviceName 设备型号名称
     * @return 绑定结果
     */
    @Override
    public SerRes bindDevice(String deviceSn, int deviceType, String mobile, String deviceMac, String deviceName) {
        // Created before validation so it can still be returned when the request inside the try
        // throws.
        SerRes serRes = new SerRes();
        // check
        if (null == deviceSn || deviceSn.length() == 0) {
            logger.error("Illegal deviceSn is null");
            throw new IllegalArgumentException("deviceSn is null");
        }
        // Checks run in the order serial, type, mobile, MAC, name, and the first failure throws;
        // for example, an unknown type together with an empty mobile reports the type.
        String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
        if (null == deviceTypeStr) {
            logger.error("Illegal deviceType: " + deviceType);
            throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
        }
        if (null == mobile || mobile.length() == 0) {
            logger.error("Illegal mobile is null");
            throw new IllegalArgumentException("mobile is null");
        }
        if (null == deviceMac || deviceMac.length() == 0) {
            logger.error("Illegal deviceMac is null");
            throw new IllegalArgumentException("deviceMac is null");
        }
        if (null == deviceName || deviceName.length() == 0) {
            logger.error("Illegal deviceName is null");
            throw new IllegalArgumentException("deviceName is null");
        }
        // Do
        try {
            // The package name, signature and device-info payload are all computed inside the try,
            // so a failure while building them is logged and swallowed just like a failed request.
            String respCode = BindDeviceRequest.send(deviceTypeStr, deviceSn, mobile,
                    DeviceTypes.buildDeviceInfo(deviceSn, deviceType, deviceMac, deviceName), getPackageName2(),
                    getAppSignature());
            // Ret
            logger.error("sdkBindDevice respCode:" + respCode);
            // The raw response code from the request is stored unchanged; interpreting it is left
            // to the caller.
            serRes.setRes(respCode);
        } catch (Throwable e) {
            // Catching Throwable also covers Errors; in every such case the SerRes goes back
            // without a result.
            logger.error("sdkBindDevice exp,{}", e);
        }
        return serRes;
    }

    /**
     * 接口：检查设备合法性---比如检查设备是否已经绑定过。
     * 
     * @param deviceSn
     *            设备序列号
     * @param deviceType
     *            设备类型
     * @param mobile
     *            用户手机号码
     * @return 检查结果
     */
    @Override
    public SerRes checkDeviceValidity(String deviceSn, int deviceType, String mobile) {
        SerRes serRes = new SerRes();
        // check
        if (null == deviceSn || deviceSn.length() == 0) {
            logger.error("Illegal deviceSn is null");
            throw new IllegalArgumentException("deviceSn is null");
        }
        // Only serial, type and mobile are required here, and no device-info payload is sent, just
        // the identifying fields and app identity.
        String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
        if (null == deviceTypeStr) {
            logger.error("Illegal deviceType: " + deviceType);
            throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
        }
        if (null == mobile || mobile.length() == 0) {
            logger.error("Illegal mobile is null");
            throw new IllegalArgumentException("mobile is null");
        }
        try {
            // Client request
            String respCode = CheckDeviceRequest.send(deviceTypeStr, deviceSn, mobile,
                    getPackageName2(), getAppSignature());
            // Ret
            logger.error("sdkCheckDeviceValidity respCode:" + respCode);
            serRes.setRes(respCode);
        } catch (Throwable e) {
            logger.error("sdkCheckDeviceValidity exp,{}", e);
        }
        return serRes;
    }

    /**
     * 接口：上传设备信息
     * 
     * @param deviceSn 设备序列号
     * @param deviceType   设备类型
     * @param mobile 用户手机号码
     * @param dataType 数据类型
     * @param infos 信息
     * @return 上传结果
     */
    @Override
    public SerRes deviceInfoUpload(String deviceSn, int deviceType, String mobile, int dataType, String infos) {
        SerRes serRes = new SerRes();
        // check
        if (null == deviceSn || deviceSn.length() == 0) {
            logger.error("Illegal deviceSn is null");
            throw new IllegalArgumentException("deviceSn is null");
        }
        String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
        if (null == deviceTypeStr) {
            logger.error("Illegal deviceType: " + deviceType);
            throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
        }
        // Only serial, type and mobile are checked; dataType is mapped to a name inside the try
        // below, so a failure there is logged rather than thrown, and infos is passed on as given.
        if (null == mobile || mobile.length() == 0) {
            logger.error("Illegal mobile is null");
            throw new IllegalArgumentException("mobile is null");
        }
        // Do
        try {
            // 数据名称
            String dataTypeStr = DataUtils.getDataTypeName(dataType);
            // 上传后结果
            String respCode = DeviceInfoUploadRequest.send(deviceTypeStr, deviceSn, mobile,
                    dataTypeStr, infos, getPackageName2(), getAppSignature());
            // Ret
            logger.error("sdkDeviceInfoUpload respCode:" + respCode);
            serRes.setRes(respCode);
        } catch (Throwable e) {
            logger.error("sdkDeviceInfoUpload exp,{}", e);
        }
        return serRes;
    }

    /**
     * 接口：用户设备解绑，清除用户设备相关信息
     * 
     * @param deviceSn
     *            设备序列号
     * @param deviceType 
     * 			设备类型
     * @param mobile
     *            用户手机号码
     * @return 返回解绑结果
     */
    @Override
    public SerRes unbindDevice(String deviceSn, int deviceType, String mobile) {
        SerRes serRes = new SerRes();
        // check
        if (null == deviceSn || deviceSn.length() == 0) {
            logger.error("Illegal deviceSn is null");
            throw new IllegalArgumentException("deviceSn is null");
        }
        String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
        if (null == deviceTypeStr) {
            logger.error("Illegal deviceType: " + deviceType);
            throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
        }
        if (null == mobile || mobile.length() == 0) {
            logger.error("Illegal mobile is null");
            throw new IllegalArgumentException("mobile is null");
        }
        // Unbinding carries the same identifying fields as the validity check, plus the app's
        // package name and signature.
        try {
            // client request
            String respCode = UnbindDeviceRequest.send(deviceTypeStr, deviceSn, mobile,
                    getPackageName2(), getAppSignature());
            // Ret
            logger.error("sdkUnbindDevice respCode:" + respCode);
            serRes.setRes(respCode);
        } catch (Throwable e) {
            logger.error("sdkUnbindDevice exp,{}", e);
        }
        return serRes;
    }

    /**
     * 当前应用包名
     * @return 包名
     */
    private String getPackageName2() {
        // Relies on the holder already having a Context; every caller invokes this inside its try
        // block, so a missing one ends up as a logged failure rather than an exception.
        Context context = SharkeyFuncImpl.Holder.getInstance().getContext();
        String packageName = context.getPackageName();
        return packageName;
    }

    /**
     * 得到注册的签名信息
     * 
     * @return 注册的签名信息
     */
    private String getAppSignature() {
        Context context = SharkeyFuncImpl.Holder.getInstance().getContext();
        String packageName = context.getPackageName();
        String sign = null;
        try {
            // GET_SIGNATURES returns the signing certificates; only the first one is encoded, so
            // an app signed with several has the rest ignored.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            sign = SignatureUtils.encodeSignature((packageInfo.signatures[0]).toByteArray());
        } catch (Exception e) {
            // Any failure, including a package with no signatures, leaves sign null, and that null
            // is what the request's send method receives.
            e.printStackTrace();
        }
        return sign;
    }
}
