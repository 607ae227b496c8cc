/*
 * Item click handler for the payment method dialog. It marks the tapped gateway, reports it and
 * closes the dialog.
 */
package com.belvaza.setting.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一种支付方式：通知外层界面并关闭对话框
 */
class PayWayItemClickListener implements AdapterView.OnItemClickListener {
    PayWayItemClickListener(RechargeModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is updated first, so the check mark is already on the chosen row when the
        // listener runs.
        dialog.adapter.setCurrentPayType(dialog.adapter.getItem(position).getGateway_id());
        // The listener is optional; without one the choice is only marked and the dialog still
        // closes.
        if (dialog.listener != null) {
            dialog.listener.onPayWaySelected(dialog.adapter.getItem(position));
        }
        dialog.dismiss();
    }

    final RechargeModeDialog dialog;
}
