/*
 * Runs on the main looper after a failed bank-list request: it shows the failure message as a
 * toast, then reports a null list, which RechargeWaysListener treats as failure.
 */
package com.belvaza.ecard.recharge;

import com.belvaza.ui.widget.ToastHelper;

class BankListFailRunnable implements Runnable {

    final BankListCallback callback;
    final String message;

    BankListFailRunnable(BankListCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        ToastHelper.show(callback.manager.context, message);
        if (callback.manager.listener != null) {
            callback.manager.listener.onBankWaysLoaded(null);
        }
    }
}
