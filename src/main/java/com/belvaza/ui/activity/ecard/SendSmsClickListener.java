/*
 * Asks for an SMS code to the given phone number, using type 1 and the bind-validate scene.
 * SmsCodeCallback then closes the dialog and moves on to code entry.
 */
package com.belvaza.ui.activity.ecard;

import android.view.View;

import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.ui.widget.ConfirmDialog;

class SendSmsClickListener implements View.OnClickListener {
    final EcardBindActivity activity;
    final ConfirmDialog dialog;
    final String phone;

    SendSmsClickListener(EcardBindActivity ecardBindActivity, String str, ConfirmDialog confirmDialog) {
        this.activity = ecardBindActivity;
        this.phone = str;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        LoginManager loginManager = new LoginManager();
        // The callback is attached only after the request is issued.
        loginManager.requestVerificationCode(this.phone, 1, "bindEcardValidate");
        loginManager.setVerifyCallback(new SmsCodeCallback(this));
    }
}
