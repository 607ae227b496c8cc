/*
 * Stores each loaded list on the pay-way widget, then reports to onPayWaysLoaded, so the widget
 * refreshes once both the bank and third-party callbacks have arrived. The list must be stored
 * before reporting, because the second report reads both lists.
 */
package com.belvaza.ecard.widget;

import com.belvaza.ecard.recharge.RechargeManager;
import com.belvaza.rest.entities.ecard.BankPayWay;
import com.belvaza.rest.entities.ecard.ThirdPayWay;

import java.util.List;

class PayWayLoadListener implements RechargeManager.RechargeWaysListener {
    final PayWayListWidget owner;

    PayWayLoadListener(PayWayListWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onBankWaysLoaded(List<BankPayWay> bankPayWays) {
        owner.bankWays = bankPayWays;
        owner.onPayWaysLoaded();
    }

    @Override
    public void onThirdWaysLoaded(List<ThirdPayWay> thirdWays) {
        owner.thirdWays = thirdWays;
        owner.onPayWaysLoaded();
    }
}
