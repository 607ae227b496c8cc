package com.belvaza.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 百度定位：start后请求一次定位，结果经LocationReceiver交给listener。
 */
public class LocationController {

    public interface LocationListener {
        void locationSuccess(BDLocation location);

        void locationFailed(String message);
    }

    LocationListener listener;

    private final LocationClient client;

    public LocationController(Context context) {
        client = LocationClientFactory.getClient(context);
        client.registerLocationListener(new LocationReceiver(this));
    }

    public void start(LocationListener listener) {
        this.listener = listener;
        if (!client.isStarted()) {
            client.start();
        }
        client.requestLocation();
    }

    public void stop() {
        client.stop();
    }

    void handleErrorCode(int errorCode) {
        listener.locationFailed("定位失败：" + errorCode);
    }
}
