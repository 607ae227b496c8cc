/*
 * Handles the reply to saving the one-key recharge setting. It holds the values that were sent
 * (useAlipay, amount, payItem), so on success the activity applies exactly those values and then
 * closes whichever of the amount and pay-way dialogs exist. On failure it shows the message and
 * resets the checkbox from the logged-in user's saved flag.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.setting.model.GetPayGatewayResult;
import com.belvaza.utils.LogUtil2;

class OneKeyRechargePayCallback implements ResponseCallback<DefaultResResult> {
	OneKeyRechargePayCallback(OneKeyRechargeSettingActivity activity, boolean useAlipay, String amount, GetPayGatewayResult.PayGatewayItem payItem) {
		this.activity = activity;
		this.useAlipay = useAlipay;
		this.amount = amount;
		this.payItem = payItem;
	}

	/**
	 * The settings are applied before the dialogs close. Each dialog is checked for null, since
	 * either one may not have been created.
	 */
	public void onOneKeyRechargeSuccess(DefaultResResult result) {
		LogUtil2.debug("---设置一键充值---");
		activity.applyRechargeSetting(useAlipay, amount, payItem);
		if (activity.moneyDialog != null)
			activity.moneyDialog.dismiss();
		if (activity.gatewayDialog != null)
			activity.gatewayDialog.dismiss();
	}

	@Override
	public ResponseData<DefaultResResult> createResponseData() {
		return new DefaultResponseData();
	}

	@Override
	public void onError(Exception error) {
		// Falls back to toString when the exception has no message, so showMessage gets the
		// exception's class name instead of null.
		onFailure(error.getMessage() != null ? error.getMessage() : error.toString());
	}

	@Override
	public void onFailure(String message) {
		activity.showMessage(message);
		// The box shows the saved setting again, not the one that failed to save.
		activity.onekeyCheckBox.setChecked(BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class).isOneKeyPay());
	}

	@Override
	public void onSuccess(DefaultResResult result) {
		onOneKeyRechargeSuccess(result);
	}

	final OneKeyRechargeSettingActivity activity;
	final boolean useAlipay;
	final String amount;
	final GetPayGatewayResult.PayGatewayItem payItem;
}
