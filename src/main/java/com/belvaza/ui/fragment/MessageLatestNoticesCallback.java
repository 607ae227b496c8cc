/*
 * On success, and only while the activity is alive and the adapter exists, a result whose result
 * flag is true is set on the adapter and saved to ApplicationPreference. Errors and failures are
 * ignored, so the current notices stay in place.
 */
package com.belvaza.ui.fragment;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.notice.latest.LatestNoticesFetcher;
import com.belvaza.notice.modle.LatestNoticesResult;

/**
 * 加载最新通知成功的回调。
 */
class MessageLatestNoticesCallback implements LatestNoticesFetcher.LatestNoticesCallback {
	final FragmentMessage fragment;
	
	MessageLatestNoticesCallback(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(LatestNoticesResult result) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			if (fragment.adapter != null) {
				if (result.isResult_()) {
					fragment.adapter.setLatestNotices(result);
					ApplicationPreference.getInstance().setLatestNotices(result);			
				}				
			}
		}				
	}

	@Override
	public void onError(Exception exception) {
		
	}

	@Override
	public void onFailure(String errorMsg) {
		
	}
}
