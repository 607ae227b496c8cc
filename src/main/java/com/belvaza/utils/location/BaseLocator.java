/*
 * Wraps a Baidu LocationClient for subclasses that receive fixes through onLocationResult and
 * failures through onError. The constructor gets the client from LocationClientFactory, applies
 * the given option or a default one, and registers a listener (DefaultLocationListener unless
 * another is passed). It can also prepare a progress dialog. startLocation then starts the client
 * and asks for a fix; stopLocation unregisters the listener and stops the client. The client sits
 * in a static field, so every instance works on the client that was obtained most recently.
 */
package com.belvaza.utils.location;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belvaza.common.lib.log.Logger2;

@Deprecated
public abstract class BaseLocator {

    /** 国测局经纬度坐标系 */
    public static final String COORD_GCJ02 = "gcj02";
    /** 百度墨卡托坐标系 */
    public static final String COORD_BD09 = "bd09";
    /** 百度经纬度坐标系 */
    public static final String COORD_BD09LL = "bd09ll";

    private final String tag = BaseLocator.class.getName();
    /**
     * Baidu location type codes that handleErrorCode turns into onError calls; handleErrorCode
     * ignores any other code.
     */
    private final int ERROR_CODE_GPS = 61;
    private final int ERROR_CODE_FAILED = 62;
    private final int ERROR_CODE_NET = 63;
    private final int ERROR_CODE_NETWORK = 161;
    private final int ERROR_CODE_SERVER = 162;

    private Context context;
    private LocationClientOption clientOption;
    private int scanSpan = -1;// -1表示向服务器只发起一次定位请求
    /**
     * Static and reassigned by every constructor, so all instances point at whatever the factory
     * returned last.
     */
    private static LocationClient locationClient;
    /**
     * Default listener, replaced in the constructor when a non-null one is passed; stopLocation
     * unregisters this same object.
     */
    private BDLocationListener locationListener = new DefaultLocationListener(this);

    ProgressDialog progressDialog;// 进度框

    public BaseLocator(Context context) {
        this(context, null, null, false);
    }

    public BaseLocator(Context context, LocationClientOption option) {
        this(context, option, null, false);
    }

    /**
     * The client must be assigned before applyOption, which calls setLocOption on it. The listener
     * is chosen before it is registered. The dialog is cancelable, and an IllegalArgumentException
     * is thrown after registration when showProgress is true and the context is not an Activity.
     */
    public BaseLocator(Context context, LocationClientOption option, BDLocationListener lisnte, boolean showProgress) {
        this.context = context;
        locationClient = LocationClientFactory.getClient(context);
        clientOption = option;
        applyOption();
        if (lisnte != null) {
            locationListener = lisnte;
        }
        locationClient.registerLocationListener(locationListener);
        showProgress(showProgress, true);
    }
    
    /**
     * With no supplied option, builds a default one: GPS on, a 5 s timeout, bd09ll coordinates,
     * full address, and scanSpan as the interval (500 ms while scanSpan is still -1). A supplied
     * option is passed through unchanged.
     */
    protected void applyOption() {
        if (clientOption == null) {
            clientOption = new LocationClientOption();
            clientOption.setOpenGps(true);
            clientOption.setTimeOut(5 * 1000);// 5秒会超时
            clientOption.setCoorType(COORD_BD09LL);// 百度经纬度坐标系
            clientOption.setAddrType("all");// 定位成功后会给出详细地址，自定义
            if (scanSpan != -1) {// 定位的时间间隔
                clientOption.setScanSpan(scanSpan);
            } else {
                clientOption.setScanSpan(500);// 设置发起定位请求的间隔时间为500ms
            }
        }
        locationClient.setLocOption(clientOption);
    }

    /**
     * 错误码
     * @param errorCode
     */
    protected void handleErrorCode(int errorCode) {
        // Codes 61, 62, 63, 161 and 162 each log a message and pass it to onError. Any other code,
        // for example 65, falls to default and produces neither.
        switch (errorCode) {
        case ERROR_CODE_GPS:
            Logger2.log(tag, "ERROR_CODE_GPS LOCATION");
            onError("ERROR_CODE_GPS LOCATION");
            break;
        case ERROR_CODE_FAILED:
            onError("ERROE_CODE_FAILED");
            Logger2.log(tag, "ERROE_CODE_FAILED");
            break;
        case ERROR_CODE_NET:
            Logger2.log(tag, "ERROR_CODE_NETERROR");
            onError("ERROR_CODE_NETERROR");
            break;
        case ERROR_CODE_NETWORK:
            onError("ERROR_CODE_NETWORK LOCATION");
            Logger2.log(tag, "ERROR_CODE_NETWORK LOCATION");
            break;
        case ERROR_CODE_SERVER:
            Logger2.log(tag, "ERROR_CODE_SERVER");
            onError("ERROR_CODE_SERVER");
            break;
        default:
            break;
        }
    }

    /**
     * 定位结果
     * 
     * @param lat 纬度 <br>
     *            <b>Tips:</b> 通过设置{@link LocationClientOption#setCoorType(String)}可变更数据坐标系,当
     *            {@link COORD_BD09LL}时是百度经度纬度坐标系,为{@link COORD_GCJ02}替换目前是国家测绘局经纬度坐标系[火星坐标系]，默认是{@link COORD_BD09}百度墨卡托坐标系
     * @param lng 经度
     * @param addr 详细地址
     * @param cityName 城市名称
     * @param country 国名
     */
    public abstract void onLocationResult(String lat, String lng, String addr, String cityName, String country);

    /**
     * 错误
     * 
     * @param error 错误描述
     */
    public abstract void onError(String error);

    /**
     * 是否显示进度框,为true时，context必须为Activity
     * 
     * @param showProgress
     * @param cancelable
     */
    public void showProgress(boolean showProgress, boolean cancelable) {
        // Only builds the dialog; startLocation shows it. With showProgress false nothing changes,
        // so a dialog made earlier is kept.
        if (showProgress) {
            if (!(context instanceof Activity)) {
                Logger2.log(tag, "Context should be a instance of Activity");
                throw new IllegalArgumentException("Context should be a instance of Activity");
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(cancelable);
            progressDialog.setMessage("正在定位");
        }
    }

    public void startLocation() {
        // start is skipped when the client already runs, but requestLocation is issued on every
        // call, so each call asks for another fix.
        if (!isLocationStarted()) {
            locationClient.start();
        }
        // Shown only if a dialog was prepared and is not already visible.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        locationClient.requestLocation();
    }

    public void setScanSpan(int span) {
        // Zero and negative spans are ignored and keep the previous value. applyOption reads this
        // value only when it builds the default option.
        if (span > 0) {
            scanSpan = span;
        }
    }

    public void stopLocation() {
        // Removes only this instance's listener, then stops the shared client.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    protected boolean isLocationStarted() {
        return locationClient.isStarted();
    }
    
    protected String getSdkVersion(){
        return locationClient.getVersion();
    }
}
