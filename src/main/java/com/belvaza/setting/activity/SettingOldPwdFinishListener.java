/*
 * Click handler that closes the old password screen by finishing its activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class SettingOldPwdFinishListener implements View.OnClickListener {
    SettingOldPwdFinishListener(SettingOldPwdAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final SettingOldPwdAcivity activity;
}
