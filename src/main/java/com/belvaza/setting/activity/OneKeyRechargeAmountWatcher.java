/*
 * Validates the recharge amount on each text change and keeps two things in step: the hint view's
 * visibility and the activity's oneKeyEnabled flag. The submit listener reads that flag before
 * saving. Only onTextChanged does any work.
 */
package com.belvaza.setting.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class OneKeyRechargeAmountWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s, so the check sees the field's whole current text.
        String amount = amountEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            // INVISIBLE, so the hint keeps its layout space.
            hintView.setVisibility(View.INVISIBLE);
            activity.oneKeyEnabled = false;
            return;
        }
        // Whole numbers with a leading zero, such as "0" or "05", are rejected here. "0.5" gets
        // past this check because it contains a dot.
        if (!amount.contains(".") && amount.startsWith("0")) {
            hintView.setVisibility(View.VISIBLE);
            activity.oneKeyEnabled = false;
            return;
        }
        try {
            double money = Double.parseDouble(amount);
            // The accepted range is above 0 up to 500: "500" enables the flag, while "0.0" and
            // "500.01" do not.
            if (money > 0.0D && money <= 500D) {
                hintView.setVisibility(View.INVISIBLE);
                activity.oneKeyEnabled = true;
            } else {
                hintView.setVisibility(View.VISIBLE);
                activity.oneKeyEnabled = false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            hintView.setVisibility(View.VISIBLE);
            activity.oneKeyEnabled = false;
        }
    }

    OneKeyRechargeAmountWatcher(OneKeyRechargeSettingActivity activity, EditText amountEdit, TextView hintView) {
        this.activity = activity;
        this.amountEdit = amountEdit;
        this.hintView = hintView;
    }

    final OneKeyRechargeSettingActivity activity;
    final EditText amountEdit;
    final TextView hintView;
}
