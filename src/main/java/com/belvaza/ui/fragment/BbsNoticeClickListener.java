/*
 * A tapped notice opens the reply popup only while the host activity is alive and
 * BbsPermissionChecker.check passes for that activity. Otherwise the tap is ignored.
 */
package com.belvaza.ui.fragment;

import com.belvaza.bbs.business.BbsPermissionChecker;
import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.ui.activity.message.BbsNoticeAdapter;

/**
 * 通知的点击监听。
 */
class BbsNoticeClickListener implements BbsNoticeAdapter.OnNoticeClickListener {
	final FragmentMessage fragment;
	
	BbsNoticeClickListener(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(BbsNoticeInfo notice, int position) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			if (new BbsPermissionChecker().check(fragment.getActivity())) {
				fragment.showReplyPopup(notice, position);
			}
		}				
	}
}
