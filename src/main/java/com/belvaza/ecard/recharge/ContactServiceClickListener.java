/*
 * Positive-button handler for the recharge tip dialog: it dismisses the dialog first, then opens a
 * chat screen using the dialog's stored context and the fixed argument "66".
 */
package com.belvaza.ecard.recharge;

import android.view.View;

import com.belvaza.imnew.activity.WXChatActivity;

class ContactServiceClickListener implements View.OnClickListener {

    final RechargeTipDialog dialog;

    ContactServiceClickListener(RechargeTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
        WXChatActivity.startChat(dialog.context, "66");
    }
}
