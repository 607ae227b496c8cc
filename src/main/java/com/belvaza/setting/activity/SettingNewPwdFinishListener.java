/*
 * Click handler that closes the new password screen by finishing its activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class SettingNewPwdFinishListener implements View.OnClickListener {
    SettingNewPwdFinishListener(SettingNewPwdAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final SettingNewPwdAcivity activity;
}
