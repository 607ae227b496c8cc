/*
 * Click handler that closes the password-based phone change screen by finishing its activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class ModifyPhoneUsePwdFinishListener implements View.OnClickListener {
    ModifyPhoneUsePwdFinishListener(ModifyPhoneUsePwdAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final ModifyPhoneUsePwdAcivity activity;
}
