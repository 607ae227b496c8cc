/*
 * Loads the pay ways for the one-key recharge screen and stores the result in the activity's
 * gatewayResult. Failures and errors are only logged, so gatewayResult keeps its earlier value and
 * the user sees nothing.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.setting.model.GetPayGatewayResponse;
import com.belvaza.setting.model.GetPayGatewayResult;
import com.belvaza.utils.LogUtil2;

class OneKeyRechargeGetPayGatewayCallback implements ResponseCallback<GetPayGatewayResult> {
    OneKeyRechargeGetPayGatewayCallback(OneKeyRechargeSettingActivity activity) {
        this.activity = activity;
    }

    public void onPayGatewayLoaded(GetPayGatewayResult result) {
        LogUtil2.debug("---获取支付方式成功---");
        // Each successful load overwrites the field with the newest result.
        activity.gatewayResult = result;
    }

    @Override
    public ResponseData<GetPayGatewayResult> createResponseData() {
        return new GetPayGatewayResponse();
    }

    @Override
    public void onError(Exception error) {
        onFailure(error.getMessage());
    }

    @Override
    public void onFailure(String message) {
        LogUtil2.debug("---获取支付方式失败：" + message);
    }

    @Override
    public void onSuccess(GetPayGatewayResult result) {
        onPayGatewayLoaded(result);
    }

    final OneKeyRechargeSettingActivity activity;
}
