/*
 * Click handler that leaves the one-key recharge setting screen by finishing its activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class OneKeyRechargeFinishListener implements View.OnClickListener {
    OneKeyRechargeFinishListener(OneKeyRechargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final OneKeyRechargeSettingActivity activity;
}
