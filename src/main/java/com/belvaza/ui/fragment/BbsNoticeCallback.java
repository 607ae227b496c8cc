/*
 * Handles the response to a board-notice page request for the message fragment. onSuccess casts
 * the result and passes it to onNoticeLoaded, which updates the adapter, the load-more switch and
 * the page counter. Each path first checks that the host activity exists and is not finishing, and
 * only then hides the progress bar and ends the refresh. onError forwards the exception message to
 * onFailure, which shows it as a toast.
 */
package com.belvaza.ui.fragment;

import android.view.View;

import java.util.Collections;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.notice.BbsNoticeResponse;
import com.belvaza.rest.entities.notice.BbsNoticeResult;
import com.belvaza.ui.widget.ToastHelper;

/**
 * BBS通知的请求回调。
 */
class BbsNoticeCallback implements ResponseCallback {
	final FragmentMessage fragment;
	
	BbsNoticeCallback(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	public void onNoticeLoaded(BbsNoticeResult result) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.finishRefresh();
			
			// An empty or missing page turns off load-more. Only in modes 1 and -1 are the cache
			// and list cleared, so an empty load-more page (mode 2) keeps the rows already shown.
			if (result == null || result.getRows() == null
					|| result.getRows().size() <= 0) {
				// 如果是刷新，那么需要清空之前的缓存
				if (fragment.loadMode == 1
						|| fragment.loadMode == -1) {
					ApplicationPreference.getInstance()
							.setClassmateCircleCache((BbsNoticeResult) null);
					fragment.adapter.setNotices(Collections.emptyList());
				}

				fragment.listView.setPullLoadEnable(false);
			} else {
				// A page shorter than the page size means there are no more pages. For example, 7
				// rows with a page size of 10 disables load-more, while 10 rows keeps it on.
				if (result.getRows().size() < result.getPageSize().intValue()) {
					fragment.listView.setPullLoadEnable(false);
				} else {
					fragment.listView.setPullLoadEnable(true);
				}

				fragment.handleNoticeResult(result, result.getRows());

				// currentPage advances only after a non-empty page, so the next load-more requests
				// the following page.
				fragment.currentPage++; 
			}

			// Runs after every page that is delivered, whether it is empty or not.
			fragment.clearUnreadCount();
		}		
	}

	@Override
	public ResponseData<BbsNoticeResult> createResponseData() {
		return new BbsNoticeResponse();
	}

	@Override
	public void onError(Exception exception) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.progressBar.setVisibility(View.GONE);
			onFailure(exception.getMessage());
			fragment.finishRefresh();
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.progressBar.setVisibility(View.GONE);
			ToastHelper.show(fragment.getContext(), errorMsg);
			fragment.finishRefresh();
		}
	}

	@Override
	public void onSuccess(Object result) {
		onNoticeLoaded((BbsNoticeResult)result);		
	}
}
