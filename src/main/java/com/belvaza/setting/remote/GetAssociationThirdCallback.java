/*
 * Adapts the network layer's callback to the association-query listener. createResponseData
 * supplies the parser, and onSuccess casts the parsed object and forwards it. onError reduces an
 * exception to its message and reuses onFailure. With a null listener every outcome is dropped,
 * and a null result is never delivered.
 */
package com.belvaza.setting.remote;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.setting.model.GetAssociationThirdReqponse;
import com.belvaza.setting.model.GetAssociationThirdReslut;

class GetAssociationThirdCallback implements ResponseCallback {

	final GetAssociationThirdApi api;

	final GetAssociationThirdApi.GetAssociationThirdListener listener;

	GetAssociationThirdCallback(GetAssociationThirdApi api, GetAssociationThirdApi.GetAssociationThirdListener listener) {
		this.api = api;
		this.listener = listener;
	}

	public void deliverResult(GetAssociationThirdReslut resut) {
		if (resut != null && listener != null) {
			listener.onAssociationThirdResult(resut);
		}
	}

	@Override
	public ResponseData<GetAssociationThirdReslut> createResponseData() {
		return new GetAssociationThirdReqponse();
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String message) {
		if (listener != null) {
			listener.onAssociationThirdError(message);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		deliverResult((GetAssociationThirdReslut) obj);
	}
}
