/*
 * Closes the security dialog when its confirm button is tapped; nothing else is started.
 */
package com.belvaza.basebusiness.activity;

import android.view.View;

class SecurityConfirmListener implements View.OnClickListener {

    SecurityConfirmListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void onClick(View v) {
        activity.securityDialog.dismiss();
    }
}
