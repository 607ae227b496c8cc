package com.belvaza.ui.fragment;

import android.view.View;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.notice.latest.LatestNoticesFetcher;
import com.belvaza.notice.modle.LatestNoticesResult;

/**
 * 无BBS消息页面的最新通知请求回调。
 */
class MessageNoBbsNoticeCallback implements LatestNoticesFetcher.LatestNoticesCallback {
	final FragmentMessageNoBbs fragment;
	
	MessageNoBbsNoticeCallback(FragmentMessageNoBbs fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(LatestNoticesResult result) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			if (fragment.adapter != null) {
				// Progress and refresh stop whatever result_ holds; the notices are shown and cached
				// only when it is true. The error paths stop them without checking the activity.
				fragment.progressBar.setVisibility(View.GONE);
				fragment.listView.stopRefresh();
				if (result.isResult_()) {
					fragment.adapter.setLatestNotices(result);
					ApplicationPreference.getInstance().setLatestNotices(result);					
				}				
			}
		}		
	}

	@Override
	public void onError(Exception exception) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
	}

	@Override
	public void onFailure(String errorMsg) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
	}
}
