/*
 * Message tab for the circle. The top menu shows unread counts and the latest notices, and below
 * it is the paged list of circle notices. onCreateView shows the cached notices and latest notices
 * at once, then starts both requests. Helper listener and callback classes call back into
 * handleNoticeResult, finishRefresh, deleteNotice and the popup methods. loadMode tells those
 * callbacks whether a reply replaces or extends the list. pendingCircleId, popupX and popupY carry
 * a long-pressed notice through the delete popup to the delete broadcast. The touch listener,
 * count observer and delete receiver registered here are all removed in onDestroyView.
 */
package com.belvaza.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.view.XListView;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.db.provider.NoReadNumberContentProvider;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.net.SessionNetClient;
import com.belvaza.notice.activity.DeleteNoticePopwindowActivity;
import com.belvaza.notice.latest.LatestNoticesFetcher;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.bbs.ReplyBbsReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.message.DeleteSchoolNoticeReqData;
import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.rest.entities.notice.BbsNoticeReqData;
import com.belvaza.rest.entities.notice.BbsNoticeResult;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.bbs.ReplyPopup;
import com.belvaza.ui.activity.message.BbsNoticeAdapter;
import com.belvaza.ui.common.BaseFragment;
import com.belvaza.ui.widget.ToastHelper;
import com.wanmei59.hieu.R;

import java.util.Iterator;
import java.util.List;

/**
 * 开通同学圈时的消息页：顶部是通知菜单（一卡通、学校、应用通知的未读数和最新通知），下面是同学圈通知列表；
 * 下拉刷新、上拉加载，点击通知回复，长按通知删除。
 */
public class FragmentMessage extends BaseFragment {
	/**
	 * Rows per circle notice page, sent as the page size on each request.
	 */
	private static final int PAGE_SIZE = 20;

	XListView listView;
	ProgressBar progressBar;
	TextView titleView;
	BbsNoticeAdapter adapter;
	ReplyPopup replyPopup;

	/** 1 刷新，2 加载更多，-1 还没有请求 */
	int loadMode = -1;
	/**
	 * Page number sent by loadBbsNotices. From page 2 on, the request also carries the id of the
	 * last notice shown.
	 */
	int currentPage = 1;
	/** 长按选中、等待删除的通知id */
	long pendingCircleId;
	/** 最近一次触点的位置，删除弹窗显示在这里 */
	int popupX;
	int popupY;

	private NoticeObserver countObserver;
	private MessageTouchPositionListener touchListener;
	private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			requestDeleteNotice();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, container, false);
		titleView = (TextView) view.findViewById(R.id.message_title);
		listView = (XListView) view.findViewById(R.id.message_list);
		progressBar = (ProgressBar) view.findViewById(R.id.message_progress);

		adapter = new BbsNoticeAdapter(getActivity());
		adapter.setLatestNotices(ApplicationPreference.getInstance().getLatestNotices());
		// 先显示上次缓存的同学圈通知
		BbsNoticeResult cache = ApplicationPreference.getInstance().getClassmateCircleCache();
		if (cache != null && cache.getRows() != null) {
			adapter.setNotices(cache.getRows());
		}
		adapter.setOnNoticeClickListener(new BbsNoticeClickListener(this));
		adapter.setOnMenuClickListener(new NoticeItemClickListener(this));
		listView.setAdapter(adapter);
		// Pull-up loading starts switched off for this list.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new MessageRefreshListener(this));
		listView.setOnScrollListener(new NoticeTitleScrollListener(this, new Rect()));
		titleView.setOnClickListener(new ScrollToTopClickListener(this));

		touchListener = new MessageTouchPositionListener(this);
		((IndexActivity) getActivity()).addTouchListener(touchListener);

		countObserver = new NoticeObserver(new NoticeCountHandler(this));
		getActivity().getContentResolver().registerContentObserver(NoReadNumberContentProvider.CONTENT_URI, true,
				countObserver);
		// Calling onChange once by hand reads the current unread counts now, instead of waiting
		// for the first change in the provider.
		countObserver.onChange(false);
		getActivity().registerReceiver(deleteReceiver, new IntentFilter(DeleteNoticePopwindowActivity.DELETE_ACTION));

		// Set before the first requests, so handleNoticeResult replaces the list and caches it,
		// and finishRefresh stops the pull-refresh state.
		loadMode = 1;
		loadSchoolNotices();
		loadBbsNotices();
		return view;
	}

	/**
	 * 重新加载整页（底部标签再次点击、从通知进入时调用）
	 */
	public void refresh() {
		if (listView != null) {
			// Ignored when the view has not been built yet.
			listView.autoRefresh();
		}
	}

	/**
	 * 最新通知（一卡通、学校、应用）
	 */
	void loadSchoolNotices() {
		new LatestNoticesFetcher().fetchLatestNotices(new MessageLatestNoticesCallback(this));
	}

	/**
	 * 同学圈通知，从第二页起带上已显示的最后一条的id
	 */
	void loadBbsNotices() {
		BbsNoticeReqData reqData = new BbsNoticeReqData();
		reqData.setCurrPage(currentPage);
		reqData.setPageSize(PAGE_SIZE);
		// Page 1 sends no last id, and neither does a later page when the list is empty. For
		// example, on page 2 after 20 notices, lastId is the 20th notice's id.
		if (currentPage > 1) {
			List<BbsNoticeInfo> notices = adapter.getNotices();
			if (notices.size() > 0) {
				reqData.setLastId(notices.get(notices.size() - 1).getId());
			}
		}
		new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new BbsNoticeCallback(this));
	}

	/**
	 * 刷新替换列表并缓存这一页，加载更多追加在后面
	 */
	void handleNoticeResult(BbsNoticeResult result, List<BbsNoticeInfo> rows) {
		// Any mode other than 2, including -1, replaces the list and overwrites the cached reply
		// with this one.
		if (loadMode == 2) {
			adapter.appendNotices(rows);
		} else {
			adapter.setNotices(rows);
			ApplicationPreference.getInstance().setClassmateCircleCache(result);
		}
	}

	/**
	 * 刷新完成，收起加载效果
	 */
	void finishRefresh() {
		// With mode -1 neither the refresh nor the load-more state is stopped.
		if (loadMode == 1) {
			listView.stopRefresh();
		} else if (loadMode == 2) {
			listView.stopLoadMore();
		}
	}

	/**
	 * 清除同学圈通知的未读数
	 */
	void clearUnreadCount() {
		ContentValues values = new ContentValues();
		// Only the circle key is put in the values passed on.
		values.put("circle", 0);
		NoticeSyncHelper.updateUnreadCount(values);
	}

	/**
	 * 弹出回复框，300ms后把列表滚到这条通知
	 */
	void showReplyPopup(BbsNoticeInfo notice, int position) {
		replyPopup = new ReplyPopup(getActivity());
		// Type 0 notices name the commenter in the hint; every other type names the author of the
		// reply.
		if (notice.getType() == 0) {
			replyPopup.setHint("回复" + notice.getComment().getName());
		} else {
			replyPopup.setHint("回复" + notice.getReply().getName());
		}
		replyPopup.setListener(new BbsNoticeActionListener(this, notice));
		replyPopup.show(listView);
		// The list selection runs 300 ms later, after the popup has been shown.
		new Handler().postDelayed(new ListSelectRunnable(this, position), 300);
	}

	/**
	 * 回复通知：内容为空只提示；回复类通知（1、2、5、6）还带上被回复的楼层
	 */
	void sendReply(BbsNoticeInfo notice) {
		LoginUserResult loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		// Users flagged isStudentCircle only get the toast and send nothing; their text is never
		// read.
		if (loginUser != null && loginUser.isStudentCircle()) {
			ToastHelper.show(getContext(), getString(R.string.isStudentCircle));
			return;
		}
		String content = replyPopup.getText();
		if (TextUtils.isEmpty(content)) {
			ToastHelper.show(getContext(), "内容不能为空");
			return;
		}
		ReplyBbsReqData reqData = new ReplyBbsReqData();
		reqData.setShareId(notice.getShare().getId());
		reqData.setReplyId(notice.getComment().getId());
		reqData.setContent(content);
		int type = notice.getType();
		// Only these four types send the reply's id as replySubId; every other type replies to the
		// comment alone.
		if (type == 1 || type == 2 || type == 5 || type == 6) {
			reqData.setReplySubId(notice.getReply().getId());
		}
		new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new BbsReplyCallback(this));
	}

	/**
	 * 在最近的触点处弹出删除菜单，点删除时由deleteReceiver发出删除请求
	 */
	void showDeletePopup() {
		DeleteNoticePopwindowActivity.start(getActivity(), popupX, popupY);
	}

	private void requestDeleteNotice() {
		DeleteSchoolNoticeReqData reqData = new DeleteSchoolNoticeReqData();
		// The id is read when the broadcast arrives and is also handed to the callback. So the
		// removal matches the id that was sent, even if another long press changes pendingCircleId
		// before the reply comes back.
		reqData.setIds(String.valueOf(pendingCircleId));
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(),
				new NoticeDeleteCallback(this, pendingCircleId));
	}

	/**
	 * 服务端删除成功后从列表中移除
	 */
	void deleteNotice(long noticeId) {
		Iterator<BbsNoticeInfo> iterator = adapter.getNotices().iterator();
		while (iterator.hasNext()) {
			BbsNoticeInfo notice = iterator.next();
			// The null check keeps unboxing a missing id from throwing. Every matching notice is
			// removed, not just the first one.
			if (notice.getId() != null && notice.getId() == noticeId) {
				iterator.remove();
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		// Undoes the three registrations made in onCreateView.
		getActivity().getContentResolver().unregisterContentObserver(countObserver);
		getActivity().unregisterReceiver(deleteReceiver);
		((IndexActivity) getActivity()).removeTouchListener(touchListener);
		super.onDestroyView();
	}
}
