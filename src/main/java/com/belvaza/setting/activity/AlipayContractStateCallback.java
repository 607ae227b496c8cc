/*
 * Handles the server's reply about a payment contract while an account is being cancelled. The
 * network layer parses the reply through createResponseData and passes it to onSuccess, which
 * routes it by code. Code -99 opens the contract dialog, 0 continues with cancelAccount, and any
 * other code shows the server's message. An exception is reduced to its message and shown as a
 * toast by onFailure.
 */
package com.belvaza.setting.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultAlipayContractStateResponseData;
import com.belvaza.rest.entities.DefaultAlipayContractStateResult;
import com.belvaza.ui.widget.ToastHelper;

class AlipayContractStateCallback implements ResponseCallback {

	final CancelAccountActivity activity;

	AlipayContractStateCallback(CancelAccountActivity activity) {
		this.activity = activity;
	}

	public void onContractStateResult(DefaultAlipayContractStateResult result) {
		if (result.getCode_() == -99) {
			// An Alipay contract is still active: point the user to its cancel address
			AlipayContractUtil.showContractDialog(activity, 5, result.getData().getAlipayCancelAddress());
		} else if (result.getCode_() == 0) {
			// The account is cancelled only when the server reports no blocking contract.
			activity.cancelAccount();
		} else {
			ToastHelper.show(activity, result.getMessage_());
		}
	}

	@Override
	public ResponseData<DefaultAlipayContractStateResult> createResponseData() {
		return new DefaultAlipayContractStateResponseData();
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String message) {
		ToastHelper.show(activity, message);
	}

	@Override
	public void onSuccess(Object obj) {
		onContractStateResult((DefaultAlipayContractStateResult) obj);
	}
}
