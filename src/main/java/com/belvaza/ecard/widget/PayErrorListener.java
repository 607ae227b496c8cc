/*
 * Handles a failed third-party order. It shows the message in an error dialog under a fixed
 * payment-problem prefix, then returns the pay-way list to its confirm state so another attempt
 * can be made. The owner's context must be an Activity.
 */
package com.belvaza.ecard.widget;

import android.app.Activity;

import com.belvaza.ecard.helper.ErrorDialogHelper;
import com.belvaza.ecard.recharge.RechargeManager;

class PayErrorListener implements RechargeManager.ThirdChargeListener {
    final PayWayListWidget owner;

    PayErrorListener(PayWayListWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onOrderFailed(String msg) {
        new ErrorDialogHelper((Activity) owner.getContext())
                .showMessage("支付遇到问题：" + msg);
        owner.setState(PayWayListWidget.STATE_CONFIRM);
    }
}
