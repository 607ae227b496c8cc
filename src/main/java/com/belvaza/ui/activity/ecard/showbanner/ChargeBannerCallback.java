/*
 * Handles the asynchronous reply to the charge-success banner request. The payload string is saved
 * to EcardPreferences before it is parsed. When it parses to a result with an image path, a
 * ChargeBannerDownloadThread fetches the image off the calling thread through the owning
 * ChargeBannerManager. Errors and failures are only logged.
 */
package com.belvaza.ui.activity.ecard.showbanner;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.utils.LogUtil2;

class ChargeBannerCallback implements ResponseCallback {
    /**
     * Package-visible so the download thread can reach downloadBanner through this callback.
     */
    final ChargeBannerManager bannerManager;
    
    ChargeBannerCallback(ChargeBannerManager manager) {
        bannerManager = manager;
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    public void handleResult(DefaultPayResResult result) {
        String data = result.getData();
        LogUtil2.log("获取充值完成banner：" + data);
        // Stored before parsing, so a payload without an image path still replaces the saved one
        // that ChargeBannerManager reads when it is constructed.
        EcardPreferences.getInstance().setChargeSuccessBanner(data);
        
        ChargeSucessBannerResult sBannerResult = JSONObject.parseObject(data, ChargeSucessBannerResult.class);
        if (sBannerResult == null || sBannerResult.getImagePath() == null) {
            return;
        }
        new ChargeBannerDownloadThread(this, sBannerResult).start();
    }

    @Override
    public void onSuccess(Object data) {
        DefaultPayResResult result = (DefaultPayResResult) data;
        handleResult(result);
    }

    @Override
    public void onFailure(String result) {
        LogUtil2.log("获取充值完成banner错误：" + result);
    }
}
