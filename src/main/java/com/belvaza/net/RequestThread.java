/*
 * Runs a client's sendRequest on a pool thread, parses the result into a ResponseData from the
 * callback and posts a success or error task to the main Handler. The client is unregistered in
 * the finally block whatever the outcome.
 */
package com.belvaza.net;

import com.beldatix.mobile.client.ResponseData;

class RequestThread extends Thread {
	final BaseNetClient client;
	final String url;
	final String params;
	final ResponseCallback callback;

	RequestThread(BaseNetClient client, String url, String params, ResponseCallback callback) {
		this.client = client;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String result = client.sendRequest(url, params);

			// Without a callback, the result is dropped. Errors still post an ErrorCallbackTask,
			// which checks for a null callback itself.
			if (callback != null) {
				ResponseData data = callback.createResponseData();
				data.toObjectFromJson(result);
				client.mainHandler.post(new SuccessCallbackTask(this, data));
			}
		} catch (Exception e) {
			e.printStackTrace();
			client.mainHandler.post(new ErrorCallbackTask(this, e));
		} finally {
			client.unregister();
		}

	}
}
