/*
 * Main-thread task that passes a request failure to the callback's onError, unless the client was
 * cancelled in the meantime or no callback was given.
 */
package com.belvaza.net;

class ErrorCallbackTask implements Runnable {
	final Exception error;
	final RequestThread requestThread;

	ErrorCallbackTask(RequestThread requestThread, Exception error) {
		this.requestThread = requestThread;
		this.error = error;
	}

	@Override
	public void run() {
		if (!requestThread.client.canceled && requestThread.callback != null) {
			requestThread.callback.onError(error);
		}
	}
}
