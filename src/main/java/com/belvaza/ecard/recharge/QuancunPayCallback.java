/*
 * Interprets the T01007 bank recharge response sent by RechargeManager.submitBankRecharge and
 * reports to the caller's PayResultListener. Failures and exceptions are logged and posted to the
 * manager's main-looper handler, ending in onPayFailed. Successes are handled directly and end in
 * onPaySuccess, either at once or after a score dialog is confirmed.
 */
package com.belvaza.ecard.recharge;

import android.text.TextUtils;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.QuancunResponseData;
import com.belvaza.rest.entities.QuancunResult;
import com.belvaza.ui.activity.ecard.showpaydialog.PayDialogManager;
import com.belvaza.ui.widget.MessageDialogBuilder;
import com.belvaza.utils.LogUtil2;

class QuancunPayCallback implements ResponseCallback {

    final RechargeManager manager;
    final RechargeManager.PayResultListener listener;

    QuancunPayCallback(RechargeManager manager, RechargeManager.PayResultListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onQuancunResult(QuancunResult result) {
        // A null result ends here without any listener call.
        if (result != null) {
            // A non-empty toUrl passes the whole result to onPaySuccess so the caller can use it;
            // on the other paths onPaySuccess gets null.
            if (!TextUtils.isEmpty(result.getToUrl())) {
                listener.onPaySuccess(result);
            } else {
                LogUtil2.info("----圈存支付成功");
                // Code 100604 with no cached picture shows a score message dialog, and
                // ScoreDialogConfirmListener reports success only when it is confirmed; any other
                // code reports success immediately.
                if (result.getCode() == 100604 && !new PayDialogManager().hasCachedPicture()) {
                    MessageDialogBuilder.create(manager.context, result.getScore())
                            .setConfirmCallback(new ScoreDialogConfirmListener(this))
                            .show();
                } else {
                    if (listener != null) {
                        listener.onPaySuccess(null);
                    }
                }
            }
        }
    }

    public void onQuancunFailed(String message) {
        LogUtil2.info("----圈存支付失败：" + message);
        manager.handler.post(new QuancunFailRunnable(this, message));
    }

    @Override
    public ResponseData<QuancunResult> createResponseData() {
        return new QuancunResponseData();
    }

    @Override
    public void onError(java.lang.Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        onQuancunFailed(message);
    }

    @Override
    public void onSuccess(Object data) {
        onQuancunResult((QuancunResult) data);
    }
}
