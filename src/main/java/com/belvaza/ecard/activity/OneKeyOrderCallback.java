/*
 * Handles the server reply to a one-key charge order. createResponseData supplies the
 * DefaultPayResponseData container for the reply, and onSuccess casts the parsed result to
 * DefaultPayResResult. Its data string is parsed into a ThirdWayOrderInfo that is stored on the
 * activity and handed, as a string, to one of two payment SDKs with request code 7701. A failure
 * or an exception both end in activity.onOrderFailed.
 */
package com.belvaza.ecard.activity;

import cn.drarara.android.sdk.pay.NewCapPay;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.rest.entities.ecard.ThirdWayOrderInfo;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.utils.LogUtil2;

import net.drarara.pay.DrararaPay;

class OneKeyOrderCallback implements ResponseCallback {
    final OneKeyChargeActivity activity;
    final LoginUserResult loginResult;

    OneKeyOrderCallback(OneKeyChargeActivity activity, LoginUserResult loginUserResult) {
        this.activity = activity;
        this.loginResult = loginUserResult;
    }

    @Override
    public ResponseData<DefaultPayResResult> createResponseData() {
        return new DefaultPayResponseData();
    }

    @Override
    public void onSuccess(Object data) {
        handleOrderSuccess((DefaultPayResResult) data);
    }

    public void handleOrderSuccess(DefaultPayResResult result) {
        LogUtil2.log("---一键充值下单成功---");
        // Stored on the activity before any SDK is called; both branches below pass this object's
        // toString form.
        this.activity.orderInfo = JSONObject.parseObject(result.getData(), ThirdWayOrderInfo.class);
        // isCaskDesk picks the SDK: true goes to DrararaPay.sendPay, false to NewCapPay.a, each
        // with the activity and request code 7701.
        if (this.loginResult.isCaskDesk()) {
            DrararaPay.sendPay(this.activity, this.activity.orderInfo.toString(), 7701);
        } else {
            NewCapPay.a(this.activity, this.activity.orderInfo.toString(), 7701);
        }
    }

    @Override
    public void onFailure(String msg) {
        this.activity.onOrderFailed();
    }

    @Override
    public void onError(Exception exception) {
        // Exceptions take the same path as failures, so the activity gets one failure signal for
        // either case.
        onFailure(exception.getMessage());
    }
}
