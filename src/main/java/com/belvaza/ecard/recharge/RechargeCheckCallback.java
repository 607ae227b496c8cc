/*
 * Second step of loadBankWays: a received bank token triggers the S01034 bank-list request. A
 * token failure, delivered on the main looper by TokenFailRunnable, reports a null bank list.
 */
package com.belvaza.ecard.recharge;

/**
 * 检查是否有银行热账户的回调
 */
class RechargeCheckCallback implements RechargeManager.TokenListener {

    final RechargeManager manager;

    RechargeCheckCallback(RechargeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTokenReceived(String token) {
        manager.requestBankList(token);
    }

    @Override
    public void onTokenFailed(String message) {
        if (manager.listener != null) {
            manager.listener.onBankWaysLoaded(null);
        }
    }
}
