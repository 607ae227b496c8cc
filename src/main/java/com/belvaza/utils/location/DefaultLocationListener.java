/*
 * Handles one location result for a BaseLocator. It first closes the locator's progress dialog if
 * it is showing, then passes a GPS or network fix to onLocationResult as text. A null result goes
 * to onError, and any other location type goes to handleErrorCode.
 */
package com.belvaza.utils.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * BaseLocator默认的定位监听：GPS或网络定位成功时交给onLocationResult，其他类型按错误码处理。
 */
class DefaultLocationListener implements BDLocationListener {

    final BaseLocator locator;

    DefaultLocationListener(BaseLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (locator.progressDialog != null && locator.progressDialog.isShowing()) {
            locator.progressDialog.dismiss();
        }
        if (location == null) {
            locator.onError("定位失败");
        } else if (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation) {
            // Latitude and longitude are passed as decimal strings, followed by the address, the
            // city and the country, in that order.
            locator.onLocationResult(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                    location.getAddrStr(), location.getCity(), location.getCountry());
        } else {
            locator.handleErrorCode(location.getLocType());
        }
    }
}
