/*
 * Receives the S01034 bank-list response for RechargeManager and reports it to the manager's
 * RechargeWaysListener. Success calls onBankWaysLoaded with the server's list directly. Every
 * failure or exception is posted to the manager's main-looper handler, where BankListFailRunnable
 * shows a toast and reports a null list.
 */
package com.belvaza.ecard.recharge;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.ecard.S01034Response;
import com.belvaza.rest.entities.ecard.S01034Result;
import com.belvaza.utils.LogUtil2;

class BankListCallback implements ResponseCallback {

    final RechargeManager manager;

    BankListCallback(RechargeManager manager) {
        this.manager = manager;
    }

    public void onBankListSuccess(S01034Result result) {
        LogUtil2.info("获取银行列表成功");
        if (manager.listener != null) {
            manager.listener.onBankWaysLoaded(result.getData());
        }
    }

    public void onBankListFailed(String message) {
        // Posting keeps the toast and the listener call on the main thread, whichever thread
        // delivered the failure.
        manager.handler.post(new BankListFailRunnable(this, message));
    }

    @Override
    public ResponseData<S01034Result> createResponseData() {
        return new S01034Response();
    }

    @Override
    public void onError(java.lang.Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        onBankListFailed(message);
    }

    @Override
    public void onSuccess(Object data) {
        onBankListSuccess((S01034Result) data);
    }
}
