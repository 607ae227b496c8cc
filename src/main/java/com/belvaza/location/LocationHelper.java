package com.belvaza.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.belvaza.utils.LogUtil2;
import com.belvaza.utils.location.LocationController;

/**
 * 取设备当前位置（纬度、经度）。start请求一次定位，结果交给LocationListener；失败只记日志。
 */
public class LocationHelper implements LocationController.LocationListener {

    public interface LocationListener {
        void onLocationReceived(double latitude, double longitude);
    }

    private final LocationController controller;

    private LocationListener listener;

    public LocationHelper(Context context) {
        controller = new LocationController(context);
    }

    public void start(LocationListener listener) {
        this.listener = listener;
        controller.start(this);
    }

    public void stop() {
        controller.stop();
    }

    @Override
    public void locationSuccess(BDLocation location) {
        if (listener != null) {
            listener.onLocationReceived(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void locationFailed(String message) {
        LogUtil2.log(message);
    }
}
