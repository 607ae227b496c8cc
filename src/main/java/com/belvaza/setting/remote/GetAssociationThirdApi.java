/*
 * Starts an asynchronous query for the user's third-party associations. Each call builds a new
 * request and a new session client and posts the request's JSON under its method name. A callback
 * then passes the parsed result or the error message to the listener.
 */
package com.belvaza.setting.remote;

import android.content.Context;

import com.belvaza.net.SessionNetClient;
import com.belvaza.setting.model.GetAssociationThirdReq;
import com.belvaza.setting.model.GetAssociationThirdReslut;

public class GetAssociationThirdApi {

	private Context context;

	public GetAssociationThirdApi(Context context) {
		this.context = context;
	}

	public void getAssociationThird(GetAssociationThirdListener listener) {
		GetAssociationThirdReq req = new GetAssociationThirdReq();
		SessionNetClient netClient = new SessionNetClient();
		netClient.postAsync(req.getRequestMethod(), req.toJsonString(), new GetAssociationThirdCallback(this, listener));
	}

	public interface GetAssociationThirdListener {
		void onAssociationThirdError(String error);

		void onAssociationThirdResult(GetAssociationThirdReslut result);
	}
}
