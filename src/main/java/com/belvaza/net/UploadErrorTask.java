/*
 * Main-thread task that passes an upload failure to onError, unless the client was cancelled or no
 * callback was given.
 */
package com.belvaza.net;

class UploadErrorTask implements Runnable {
	final Exception error;
	final UploadThread requestThread;

	UploadErrorTask(UploadThread requestThread, Exception error) {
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
