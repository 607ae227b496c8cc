/*
 * Moves the caret to the end of the amount field whenever that field gains focus, so typing adds
 * to the current amount.
 */
package com.belvaza.setting.activity;

import android.view.View;
import android.widget.EditText;

class OneKeyRechargeAmountFocusListener implements View.OnFocusChangeListener {
    OneKeyRechargeAmountFocusListener(OneKeyRechargeSettingActivity activity, EditText amountEdit) {
        this.activity = activity;
        this.amountEdit = amountEdit;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing. For empty text the selection becomes 0.
        if (hasFocus)
            amountEdit.setSelection(amountEdit.getText().toString().length());
    }

    final OneKeyRechargeSettingActivity activity;
    final EditText amountEdit;
}
