/*
 * Adapts the network layer's callback to the association-setting listener. createResponseData
 * supplies the parser, and onSuccess casts the parsed object and forwards it. onError reduces an
 * exception to its message and reuses onFailure. With a null listener every outcome is dropped,
 * and a null result is never delivered.
 */
package com.belvaza.setting.remote;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.setting.model.SetAssociationThirdResponse;
import com.belvaza.setting.model.SetAssociationThirdResult;

class SetAssociationThirdCallback implements ResponseCallback {

	final SetAssociationThirdApi api;

	final SetAssociationThirdApi.SetAssociationThirdListener listener;

	SetAssociationThirdCallback(SetAssociationThirdApi api, SetAssociationThirdApi.SetAssociationThirdListener listener) {
		this.api = api;
		this.listener = listener;
	}

	public void deliverResult(SetAssociationThirdResult resut) {
		if (resut != null && listener != null) {
			listener.onSetAssociationResult(resut);
		}
	}

	@Override
	public ResponseData<SetAssociationThirdResult> createResponseData() {
		return new SetAssociationThirdResponse();
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String message) {
		if (listener != null) {
			listener.onSetAssociationError(message);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		deliverResult((SetAssociationThirdResult) obj);
	}
}
