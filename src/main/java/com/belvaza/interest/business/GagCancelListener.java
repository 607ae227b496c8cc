/*
 * Handles the cancel button of the gag dialog; it closes the owner's dialog and sends no request.
 */
package com.belvaza.interest.business;

import android.view.View;

/**
 * 禁言弹窗的取消：只关闭弹窗
 */
class GagCancelListener implements View.OnClickListener {

    /**
     * The manager that owns the dialog this button dismisses.
     */
    final GagDialogManager owner;

    GagCancelListener(GagDialogManager manager) {
        this.owner = manager;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
