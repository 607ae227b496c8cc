/*
 * Click handler that closes the new phone number screen by finishing its activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class SettingNewPhoneFinishListener implements View.OnClickListener {
    SettingNewPhoneFinishListener(SettingNewPhoneAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final SettingNewPhoneAcivity activity;
}
