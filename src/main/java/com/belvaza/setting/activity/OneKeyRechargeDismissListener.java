/*
 * Click handler that dismisses the activity's moneyDialog when its view is clicked.
 */
package com.belvaza.setting.activity;

import android.view.View;

class OneKeyRechargeDismissListener implements View.OnClickListener {
    OneKeyRechargeDismissListener(OneKeyRechargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moneyDialog.dismiss();
    }

    final OneKeyRechargeSettingActivity activity;
}
