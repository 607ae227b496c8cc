/*
 * Confirm handler for the score dialog shown after a bank recharge with code 100604; confirming
 * completes the payment by calling onPaySuccess with null.
 */
package com.belvaza.ecard.recharge;

import com.belvaza.ui.widget.MessageDialogBuilder;

class ScoreDialogConfirmListener implements MessageDialogBuilder.ConfirmCallback {

    final QuancunPayCallback callback;

    ScoreDialogConfirmListener(QuancunPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (callback.listener != null) {
            callback.listener.onPaySuccess(null);
        }
    }
}
