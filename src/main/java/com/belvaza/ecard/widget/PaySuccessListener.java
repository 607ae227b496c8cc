/*
 * Handles the account-security query started when a bank pay way is chosen. When the account is
 * bound, it calls the result listener's onPaid if one is set. When it is unbound, it opens the
 * phone-verification dialog for the given osid. In both cases it then requests the pay dialog for
 * the bank way's id and the owner's amount. On error it shows the message and restores the confirm
 * state.
 */
package com.belvaza.ecard.widget;

import android.app.Activity;

import com.belvaza.ecard.helper.ErrorDialogHelper;
import com.belvaza.ecard.recharge.DeviceAccountSecurityManager;
import com.belvaza.rest.entities.ecard.BankPayWay;
import com.belvaza.ui.activity.ecard.showpaydialog.PayDialogManager;

class PaySuccessListener implements  DeviceAccountSecurityManager.SecurityQueryCallback {
    final PayWayListWidget owner;

    final BankPayWay way;

    PaySuccessListener(PayWayListWidget owner, BankPayWay way) {
        this.owner = owner;
        this.way = way;
    }

    private void showPayDialog() {
        PayDialogManager manager = new PayDialogManager();
        manager.requestPayDialog(way.getId(), owner.money);
    }

    @Override
    public void onBound() {
        if (owner.resultListener != null) owner.resultListener.onPaid();
        showPayDialog();
    }

    @Override
    public void onUnbound(String osid) {
        owner.showVerifyDialog(osid);
        showPayDialog();
    }

    @Override
    public void onError(String msg) {
        new ErrorDialogHelper((Activity) owner.getContext())
                .showMessage("支付遇到问题：" + msg);
        owner.setState(PayWayListWidget.STATE_CONFIRM);
    }
}
