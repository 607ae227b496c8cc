package com.belvaza.ecard.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaza.ecard.widget.PayWayListWidget;

import cn.drarara.android.sdk.pay.NewCapPay;

/**
 * Pay SDK broadcasts: success asks the server for the order's status; cancel or interruption
 * returns to the pay-way list; any other outcome tells the user the payment did not finish.
 */
class PayResultReceiver extends BroadcastReceiver {
    final EcardChargePaywayActivity activity;

    PayResultReceiver(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (NewCapPay.g.equals(action)) {
            if (activity.chargeController.getThirdOrder() == null) {
                activity.handleMissingOrder();
            } else {
                activity.queryThirdPayStatus(activity.chargeController.getThirdOrder().getOrder_no());
            }
        } else if (NewCapPay.d.equals(action) || NewCapPay.f.equals(action)) {
            activity.payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
        } else if (NewCapPay.c.equals(action)) {
            activity.showErrorDialog("支付结果确认中，请稍后在充值记录中查看");
        } else {
            activity.showErrorDialog("支付未完成，或您取消了支付");
        }
    }
}
