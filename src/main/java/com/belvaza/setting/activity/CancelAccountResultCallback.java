/*
 * Handles the server's answer to an account cancellation request. A result whose code is -99 opens
 * the contract dialog with the unsign address from the result's data. Any other result, including
 * null, shows the farewell dialog on the activity. Failures and exceptions both end in a toast.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultAlipayContractStateResponseData;
import com.belvaza.rest.entities.DefaultAlipayContractStateResult;
import com.belvaza.ui.widget.ToastHelper;

/**
 * 注销帐号的结果: 成功显示告别对话框; 仍有支付宝签约(-99)时提示去解约; 失败提示原因。
 */
class CancelAccountResultCallback implements ResponseCallback<DefaultAlipayContractStateResult> {

	final CancelAccountActivity activity;

	CancelAccountResultCallback(CancelAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseData<DefaultAlipayContractStateResult> createResponseData() {
		// Supplies the response parser for the network layer, so onSuccess receives a
		// DefaultAlipayContractStateResult.
		return new DefaultAlipayContractStateResponseData();
	}

	@Override
	public void onSuccess(DefaultAlipayContractStateResult result) {
		// The null check sends a null result to the farewell dialog rather than the contract
		// dialog.
		if (result != null && result.getCode_() == -99) {
			AlipayContractUtil.showContractDialog(activity, 5, result.getData().getAlipayCancelAddress());
		} else {
			activity.showCancelDialog();
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastHelper.show(activity, errorMsg);
	}

	@Override
	public void onError(Exception e) {
		// Exceptions reuse the failure path, so the toast shows the exception's message.
		onFailure(e.getMessage());
	}
}
