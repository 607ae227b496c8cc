/*
 * Starts payment from the pay-way list's submit area; PayWayListWidget.pay decides whether
 * anything actually happens.
 */
package com.belvaza.ecard.widget;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final PayWayListWidget owner;

    PayClickListener(PayWayListWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pay();
    }
}
