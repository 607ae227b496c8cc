/*
 * Shared network callback for the per-type searches. It returns the response object supplied by
 * SearchRepository for parsing, then hands the parsed result and the keyword to the caller's
 * SearchCallback, or passes the error message to onFailure.
 */
package com.belvaza.basebusiness.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;

class SearchTypeCallback implements ResponseCallback {
	/**
	 * Raw types: whoever built the response fixes the element type, and onSuccess passes the
	 * object on unchecked.
	 */
	final ResponseData response;
	final SearchRepository.SearchCallback callback;
	final String keyword;

	SearchTypeCallback(ResponseData response, SearchRepository.SearchCallback callback, String keyword) {
		this.response = response;
		this.callback = callback;
		this.keyword = keyword;
	}

	@Override
	public ResponseData createResponseData() {
		// The same instance is returned on every call rather than a new one.
		return response;
	}

	@Override
	public void onError(Exception e) {
		if (callback != null) {
			callback.onFailure(e.getMessage());
		}
	}

	@Override
	public void onFailure(String what) {
		if (callback != null) {
			callback.onFailure(what);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		if (callback != null) {
			callback.onSuccess(keyword, obj);
		}
	}
}
