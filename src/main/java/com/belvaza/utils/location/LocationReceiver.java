/*
 * Turns Baidu location callbacks into calls on the owning LocationController's listener. A null
 * result, or one of three exception types, reports "定位失败". Types 162 to 167 all go to the owner's
 * handleErrorCode as 162; for example, 165 becomes handleErrorCode(162). Every other type is
 * reported as a success. Nothing is reported while the owner has no listener.
 */
package com.belvaza.utils.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener{

    final LocationController owner;

    LocationReceiver(LocationController owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation result) {

        if (owner.listener != null) {
            if (result == null) {
                owner.listener.locationFailed("定位失败");
            } else {
                int locType = result.getLocType();
                if (locType >= 162 && locType <= 167) {
                    owner.handleErrorCode(162);
                } else if (locType == BDLocation.TypeCriteriaException
                        || locType == BDLocation.TypeNetWorkException
                        || locType == BDLocation.TypeOffLineLocationFail) {
                    owner.listener.locationFailed("定位失败");
                } else {
                    owner.listener.locationSuccess(result);
                }
            }
        }
    }

}
