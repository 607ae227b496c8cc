/*
 * Upload counterpart of RequestThread. It runs sendUploadRequest on a pool thread, parses the
 * result into a ResponseData from the callback when one exists, and posts an UploadSuccessTask or
 * UploadErrorTask to the main Handler. The client is unregistered in the finally block in every
 * case.
 */
package com.belvaza.net;

import com.beldatix.mobile.client.ResponseData;

import java.util.List;

class UploadThread extends Thread {
	final BaseNetClient client;
	final String url;
	final String params;
	/**
	 * Passed as the parts argument of sendUploadRequest, where SessionNetClient reads each part's
	 * value as a local file path.
	 */
	final List files;
	final ResponseCallback callback;

	UploadThread(BaseNetClient client, String url, String params, List files, ResponseCallback callback) {
		this.client = client;
		this.url = url;
		this.params = params;
		this.files = files;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String result = client.sendUploadRequest(url, params, files);
			if (callback != null) {
				ResponseData data = callback.createResponseData();
				data.toObjectFromJson(result);
				client.mainHandler.post(new UploadSuccessTask(this, data));
			}
		} catch (Exception e) {
			e.printStackTrace();
			client.mainHandler.post(new UploadErrorTask(this, e));
		} finally {
			client.unregister();
		}
	}
}
