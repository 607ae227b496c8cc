/*
 * Receives the result of the SMS code request made from the pay-way list. Success hands the osid
 * to the result listener's onNeedVerify, if a listener is set. Failure returns the list to its
 * confirm state and shows the message in a dialog.
 */
package com.belvaza.ecard.widget;

import com.belvaza.ecard.recharge.DeviceAccountSecurityManager;

class VerifyResultListener implements DeviceAccountSecurityManager.AuthCodeCallback {
    final PayWayListWidget owner;

    final String osid;

    VerifyResultListener(PayWayListWidget owner, String osid) {
        this.owner = owner;
        this.osid = osid;
    }

    @Override
    public void onSuccess() {
        if (owner.resultListener != null) owner.resultListener.onNeedVerify(osid);
    }

    @Override
    public void onFailure(String msg) {
        owner.setState(PayWayListWidget.STATE_CONFIRM);
        owner.showError(msg);
    }
}
