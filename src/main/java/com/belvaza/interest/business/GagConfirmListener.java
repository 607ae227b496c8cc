/*
 * Handles the confirm button of the gag dialog. It turns the radio selection into a number of
 * days, closes the dialog, and asks the manager to gag the user with the typed reason.
 */
package com.belvaza.interest.business;

import android.view.View;

/**
 * 禁言弹窗的确定：按选中的天数（1/3/7）和填写的理由禁言该用户
 */
class GagConfirmListener implements View.OnClickListener {

    final GagDialogManager owner;

    final long circleId;

    final long userId;

    GagConfirmListener(GagDialogManager manager, long circleId, long userId) {
        this.owner = manager;
        this.circleId = circleId;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // Defaults to 1, so one day is used unless the 3-day or 7-day radio is checked; with the
        // 7-day radio checked, time becomes 7.
        int time = 1;
        if (owner.day3Radio.isChecked()) {
            time = 3;
        } else if (owner.day7Radio.isChecked()) {
            time = 7;
        }
        // The dialog closes before the request is sent, so the button cannot be pressed a second
        // time while the request is running.
        owner.dialog.dismiss();
        // The reason is passed exactly as typed, including an empty string.
        owner.gagUser(circleId, userId, time, owner.reasonEdit.getText().toString());
    }
}
