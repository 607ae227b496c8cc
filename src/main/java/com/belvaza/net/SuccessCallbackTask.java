/*
 * Main-thread task that delivers a parsed response: onSuccess with the result data when the result
 * status is true, otherwise onFailure with the result message, and nothing once the client is
 * cancelled. RequestThread only creates it when a callback exists.
 */
package com.belvaza.net;

import com.beldatix.mobile.client.ResponseData;

class SuccessCallbackTask implements Runnable {
	final ResponseData response;
	final RequestThread requestThread;

	SuccessCallbackTask(RequestThread requestThread, ResponseData response) {
		this.requestThread = requestThread;
		this.response = response;
	}

	@Override
	public void run() {
		if (!requestThread.client.canceled) {
			if (response.getResultStatus()) {
				requestThread.callback.onSuccess(response.getResultData());
			} else {
				requestThread.callback.onFailure(response.getResultMessage());
			}
		}

	}
}
