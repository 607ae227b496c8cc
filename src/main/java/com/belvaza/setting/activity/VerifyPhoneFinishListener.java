/*
 * Click handler that closes the phone verification screen by finishing its activity.
 */
package com.belvaza.setting.activity;

import android.view.View;

class VerifyPhoneFinishListener implements View.OnClickListener {
    VerifyPhoneFinishListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final VerifyPhoneActivity activity;
}
