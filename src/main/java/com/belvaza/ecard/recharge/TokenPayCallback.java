/*
 * Second step of rechargeByBank: it keeps the amount, bank and password until the token arrives,
 * then calls submitBankRecharge. A token failure goes straight to onPayFailed.
 */
package com.belvaza.ecard.recharge;

import com.belvaza.rest.entities.ecard.BankPayWay;

/**
 * 获取银行充值token的回调，获取成功则调用充值接口，否则报错
 */
class TokenPayCallback implements RechargeManager.TokenListener {

    final RechargeManager manager;
    /**
     * Holds the recharge amount given to rechargeByBank and is passed on as submitBankRecharge's
     * amount argument.
     */
    final String orderKey;
    final BankPayWay way;
    final String password;
    final RechargeManager.PayResultListener listener;

    TokenPayCallback(RechargeManager manager, String orderKey, BankPayWay way, String password, RechargeManager.PayResultListener listener) {
        this.manager = manager;
        this.orderKey = orderKey;
        this.way = way;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public void onTokenReceived(String token) {
        manager.submitBankRecharge(token, orderKey, way, password, listener);
    }

    @Override
    public void onTokenFailed(String message) {
        listener.onPayFailed(message);
    }
}
