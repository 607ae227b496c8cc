package com.belvaza.utils.location;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * 创建百度定位客户端，绑定在Application上，不持有页面。
 */
public class LocationClientFactory {

    public static LocationClient getClient(Context context) {
        return new LocationClient(context.getApplicationContext());
    }
}
