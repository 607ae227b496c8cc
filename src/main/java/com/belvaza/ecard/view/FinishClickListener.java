package com.belvaza.ecard.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Finish button on the virtual-card success layout: tells listeners to refresh user info, then
 * closes the screen that holds the view.
 */
class FinishClickListener implements View.OnClickListener {
    final EcardChargeSuccessView view;

    FinishClickListener(EcardChargeSuccessView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.getContext().sendBroadcast(new Intent("com.belvaza.ui.activity.mysetting.userinfo_change"));
        ((Activity) view.getContext()).finish();
    }
}
