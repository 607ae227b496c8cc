/*
 * Adapts the network response for the all-type search into the repository's search callback. It
 * attaches the keyword the search was made with, so a caller can match replies to queries. Errors
 * pass their message to onFailure, and each outcome is dropped when no callback was given.
 */
package com.belvaza.basebusiness.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.SearchAllResponse;
import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.net.ResponseCallback;

class SearchAllCallback implements ResponseCallback {
	final SearchRepository.SearchCallback<SearchAllResult> callback;
	final String keyword;

	SearchAllCallback(SearchRepository.SearchCallback<SearchAllResult> callback, String keyword) {
		this.callback = callback;
		this.keyword = keyword;
	}

	public void handleResult(SearchAllResult searchResult) {
		if (callback != null) {
			callback.onSuccess(keyword, searchResult);
		}
	}

	@Override
	public ResponseData<SearchAllResult> createResponseData() {
		return new SearchAllResponse();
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
		// The cast relies on createResponseData yielding a SearchAllResult.
		handleResult((SearchAllResult) obj);
	}
}
