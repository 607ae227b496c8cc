/*
 * Cancels a client's running DownloadTask, if one has been set, on a pool thread; cancelAll uses
 * it when called from the main thread.
 */
package com.belvaza.net;

class CancelThread extends Thread {
	final BaseNetClient client;

	CancelThread(BaseNetClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		if (client.request != null) {
			client.request.cancel();
		}
	}
}
