/*
 * When the user picks a pay way in the recharge mode dialog, stores it in the activity's
 * selectedGateway and saves right away. The save uses the current checkbox state and the text of
 * moneyText.
 */
package com.belvaza.setting.activity;

import com.belvaza.setting.model.GetPayGatewayResult;

class OneKeyRechargePayGatewaySelectListener implements com.belvaza.setting.dialog.RechargeModeDialog.OnPayWaySelectedListener {
    OneKeyRechargePayGatewaySelectListener(OneKeyRechargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayWaySelected(GetPayGatewayResult.PayGatewayItem payWay) {
        activity.selectedGateway = payWay;
        // The amount comes from moneyText, not from the amount edit used by the submit listener.
        activity.saveOneKeyRecharge(activity.onekeyCheckBox.isChecked(), activity.moneyText.getText().toString(), activity.selectedGateway);
    }

    final OneKeyRechargeSettingActivity activity;
}
