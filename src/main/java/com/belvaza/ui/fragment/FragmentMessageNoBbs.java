/*
 * Shows a pull-to-refresh list of the latest notices and their unread counts. onCreateView first
 * fills the adapter with the notices saved last time, so the list is not empty while loading. It
 * then registers a NoticeObserver on the unread-number provider and triggers it once. Finally it
 * calls reloadNotices, which asks LatestNoticesFetcher for fresh notices and passes the result to
 * MessageNoBbsNoticeCallback. Pulling down runs MessageNoBbsRefreshListener. The observer
 * registered here has to be removed in onDestroyView.
 */
package com.belvaza.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.view.XListView;
import com.belvaza.db.provider.NoReadNumberContentProvider;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.notice.latest.LatestNoticesFetcher;
import com.belvaza.ui.activity.message.BbsNoticeAdapter;
import com.belvaza.ui.common.BaseFragment;
import com.wanmei59.hieu.R;

/**
 * 未开通同学圈时的消息页：只有通知菜单（一卡通、学校、应用通知的未读数和最新通知），下拉刷新最新通知。
 */
public class FragmentMessageNoBbs extends BaseFragment {
	XListView listView;
	ProgressBar progressBar;
	BbsNoticeAdapter adapter;
	private NoticeObserver countObserver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_no_bbs, container, false);
		listView = (XListView) view.findViewById(R.id.message_no_bbs_list);
		progressBar = (ProgressBar) view.findViewById(R.id.message_no_bbs_progress);
		adapter = new BbsNoticeAdapter(getActivity());
		// 先显示上次保存的最新通知
		adapter.setLatestNotices(ApplicationPreference.getInstance().getLatestNotices());
		listView.setAdapter(adapter);
		// Only pull-down refresh is used here; loading more at the bottom of the list is switched
		// off.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new MessageNoBbsRefreshListener(this));

		countObserver = new NoticeObserver(new MessageNoBbsCountHandler(this));
		getActivity().getContentResolver().registerContentObserver(NoReadNumberContentProvider.CONTENT_URI, true,
				countObserver);
		// Registering an observer only reports later changes, so calling onChange directly fills
		// the unread counts for the first display.
		countObserver.onChange(false);
		reloadNotices();
		return view;
	}

	/**
	 * 重新请求最新通知
	 */
	void reloadNotices() {
		new LatestNoticesFetcher().fetchLatestNotices(new MessageNoBbsNoticeCallback(this));
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView; every new view registers a new observer, so
		// each one has to be removed when its view is destroyed.
		getActivity().getContentResolver().unregisterContentObserver(countObserver);
		super.onDestroyView();
	}
}
