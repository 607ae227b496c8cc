/*
 * Handles the reply to the contract state query. A state of 1 opens the cancel-contract dialog
 * with the returned cancel address. A null result or any other state tells the caller the contract
 * is not active, and errors show their message as a toast.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.QueryAlipayContractStateResponse;
import com.belvaza.basebusiness.model.QueryAlipayContractStateResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.widget.ToastHelper;

final class AlipayContractStateCallback implements ResponseCallback {

	final Context context;

	final AlipayContractUtil.ContractCallback callback;

	AlipayContractStateCallback(final Context context, final AlipayContractUtil.ContractCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void handleResult(QueryAlipayContractStateResult obj) {
		// State 1 shows the dialog as type 2. A null result, or a state such as 0, goes to
		// onContractInvalid, which is skipped when no callback was given.
		if (obj != null && obj.getData().getState() == 1) {
			AlipayContractUtil.showContractDialog(context, 2, obj.getData().getCancelAddress());
		} else {
			if (callback != null) {
				callback.onContractInvalid();
			}
		}
	}

	@Override
	public ResponseData<QueryAlipayContractStateResult> createResponseData() {
		return new QueryAlipayContractStateResponse();
	}

	@Override
	public void onError(Exception e) {
		// Exceptions follow the same toast path as failures, using the exception message.
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String what) {
		ToastHelper.show(context, what);
	}

	@Override
	public void onSuccess(Object obj) {
		// The cast relies on createResponseData producing this result type.
		handleResult((QueryAlipayContractStateResult) obj);
	}
}
