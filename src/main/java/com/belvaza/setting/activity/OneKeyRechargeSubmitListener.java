/*
 * Saves the one-key recharge setting on click, but only after two checks pass. oneKeyEnabled,
 * which the amount watcher keeps up to date, must be true, and a pay way must already be selected.
 */
package com.belvaza.setting.activity;

import android.view.View;
import android.widget.EditText;

import com.wanmei59.hieu.R;

class OneKeyRechargeSubmitListener implements View.OnClickListener {
    OneKeyRechargeSubmitListener(OneKeyRechargeSettingActivity activity, EditText amountEdit) {
        this.activity = activity;
        this.amountEdit = amountEdit;
    }

    @Override
    public void onClick(View v) {
        if (!activity.oneKeyEnabled) {
            // An empty or invalid amount stops here with a prompt, and nothing is sent.
            activity.showMessage("请输入1-500的金额");
            return;
        } else {
            if (activity.selectedGateway == null) {
                // No pay way is known yet, so nothing can be saved until one is chosen.
                activity.showMessage(activity.getString(R.string.ecard_choose_payway));
                return;
            }
            String amount = amountEdit.getText().toString();
            // The amount is sent as the raw field text, the same text the watcher validated.
            activity.saveOneKeyRecharge(activity.onekeyCheckBox.isChecked(), amount, activity.selectedGateway);
            return;
        }
    }

    final OneKeyRechargeSettingActivity activity;
    final EditText amountEdit;
}
