/*
 * Main-thread task for upload results: onSuccess with the result data when the status is true,
 * otherwise onFailure with the message, and nothing once the client is cancelled. UploadThread
 * only creates it when a callback exists.
 */
package com.belvaza.net;

import com.beldatix.mobile.client.ResponseData;

class UploadSuccessTask implements Runnable {
	final ResponseData response;
	final UploadThread requestThread;

	UploadSuccessTask(UploadThread requestThread, ResponseData response) {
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
