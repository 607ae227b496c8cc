/*
 * Handles the third-party pay-ways response from RechargeManager.loadThirdPayWays. The result's
 * data string is parsed as a JSON object, and its gateways array is converted to ThirdPayWay
 * objects that go straight to the manager's listener. A null result, data that parses to null, a
 * failure or an exception all go through notifyFailure, which posts ThirdWaysFailRunnable to
 * report a null list on the main looper.
 */
package com.belvaza.ecard.recharge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.rest.entities.ecard.ThirdPayWay;
import com.belvaza.utils.LogUtil2;

import java.util.List;

/**
 * 加载第三方支付方式的回调
 */
class ThirdWaysCallback implements ResponseCallback {

    final RechargeManager manager;

    ThirdWaysCallback(RechargeManager manager) {
        this.manager = manager;
    }

    /**
     * The server message is not shown; every failure is reduced to a null list.
     */
    public void notifyFailure() {
        LogUtil2.info("获取第三方支付失败");
        manager.handler.post(new ThirdWaysFailRunnable(this));
    }

    public void handleThirdWays(DefaultPayResResult result) {
        LogUtil2.info("获取第三方支付成功");
        JSONObject jsonObject = result == null ? null : JSONObject.parseObject(result.getData());
        if (jsonObject == null) {
            notifyFailure();
            return;
        }
        List<ThirdPayWay> thirdPays = JSONArray.parseArray(jsonObject.getString("gateways"), ThirdPayWay.class);
        if (manager.listener != null) {
            manager.listener.onThirdWaysLoaded(thirdPays);
        }
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onError(java.lang.Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        notifyFailure();
    }

    @Override
    public void onSuccess(Object data) {
        handleThirdWays((DefaultPayResResult) data);
    }
}
