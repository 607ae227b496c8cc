package com.belvaza.ecard.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The pay way needs a newer app: opens this app's page in the app market.
 */
class UpgradeClickListener implements View.OnClickListener {
    final EcardChargePaywayActivity activity;

    UpgradeClickListener(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.showToast("未找到应用市场");
        }
    }
}
