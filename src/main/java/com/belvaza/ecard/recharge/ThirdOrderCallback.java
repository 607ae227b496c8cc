/*
 * Handles the third-party order response from RechargeManager.rechargeByThirdPay. Non-empty data
 * is parsed into a ThirdWayOrderInfo and stamped with the chosen gateway id and type. The order is
 * stored on the manager for getThirdOrder, and its string form goes to one of two payment SDK
 * calls with 7701. Empty data, failures and exceptions all end in onOrderFailed, which is posted
 * to the main looper and reaches ThirdChargeListener.onOrderFailed.
 */
package com.belvaza.ecard.recharge;

import cn.drarara.android.sdk.pay.NewCapPay;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.util.StringUtils;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.rest.entities.ecard.ThirdPayWay;
import com.belvaza.rest.entities.ecard.ThirdWayOrderInfo;
import com.belvaza.utils.LogUtil2;

import net.drarara.pay.DrararaPay;

class ThirdOrderCallback implements ResponseCallback {

    final RechargeManager manager;
    final ThirdPayWay way;
    final RechargeManager.ThirdChargeListener listener;

    ThirdOrderCallback(RechargeManager manager, ThirdPayWay way, RechargeManager.ThirdChargeListener listener) {
        this.manager = manager;
        this.way = way;
        this.listener = listener;
    }

    public void onOrderSuccess(DefaultPayResResult result) {
        LogUtil2.debug("下单接口返回成功");
        String jsonStr = result == null ? null : result.getData();
        // A null result or a null or empty data string is treated as a failed order with a fixed
        // message.
        if (StringUtils.isNotEmpty((jsonStr))) {
            manager.thirdOrder = JSONObject.parseObject(jsonStr, ThirdWayOrderInfo.class);
            manager.thirdOrder.setGateway_id(way.getGateway_id());
            manager.thirdOrder.setGateway_type(way.getGateway_type());
            manager.thirdOrder.setVer(manager.thirdOrder.getVer());
            // Cash-desk cards use the sendPay entry point; every other case, including a manager
            // without a card, uses pay.
            if (manager.card != null && manager.card.isCashDesk()) {
                DrararaPay.sendPay(manager.context, manager.thirdOrder.toString(), 7701);
            } else {
                NewCapPay.pay(manager.context, manager.thirdOrder.toString(), 7701);
            }
        } else {
            onOrderFailed("获取下单结果失败");
        }
    }

    public void onOrderFailed(String message) {
        LogUtil2.debug("下单接口返回失败：" + message);
        manager.handler.post(new ThirdOrderFailRunnable(this, message));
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
        onOrderFailed(message);
    }

    @Override
    public void onSuccess(Object data) {
        onOrderSuccess((DefaultPayResResult) data);
    }
}
