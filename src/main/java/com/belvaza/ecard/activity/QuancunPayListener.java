/*
 * Receives the outcome of a quancun payment from RechargeManager for EcardChargePaywayActivity. A
 * success without a redirect URL saves a successful pay log and closes the screen. A success
 * carrying toUrl, or any failure, shows the password input again, saves a failed pay log and opens
 * an error dialog.
 */
package com.belvaza.ecard.activity;

import android.text.TextUtils;

import com.belvaza.ecard.helper.ErrorDialogHelper;
import com.belvaza.ecard.recharge.RechargeManager;
import com.belvaza.rest.entities.QuancunResult;
import com.belvaza.utils.LogUtil2;

class QuancunPayListener implements RechargeManager.PayResultListener {
    final EcardChargePaywayActivity activity;

    QuancunPayListener(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(QuancunResult result) {
        // A null result counts as plain success; only a non-empty toUrl keeps the user on the
        // page, with a dialog built from that URL and the result's message.
        if (result == null || TextUtils.isEmpty(result.getToUrl())) {
            this.activity.savePayLog(true);
            this.activity.finishWithSuccess();
            return;
        }
        this.activity.passwordWidget.showInput();
        this.activity.savePayLog(false);
        LogUtil2.log("----圈存支付返回数据===" + result.toString());
        new ErrorDialogHelper(this.activity, result.getToUrl()).show(result.get_message());
    }

    @Override
    public void onPayFailed(String msg) {
        this.activity.passwordWidget.showInput();
        this.activity.savePayLog(false);
        new ErrorDialogHelper(this.activity).show(msg);
    }
}
