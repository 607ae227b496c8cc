/*
 * Handles a page of BBS notices for NoticeMenuActivity. It ends the refresh indicator, hands
 * non-empty rows to updateList and advances currPage. Whether or not rows came back, it stamps the
 * refresh time and clears the community unread mark. Errors and failures show a toast and end the
 * refresh.
 */
package com.belvaza.ui.activity.notice;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.notice.BbsNoticeResponse;
import com.belvaza.rest.entities.notice.BbsNoticeResult;
import com.belvaza.ui.util.TimeFormatter;
import com.belvaza.ui.widget.ToastHelper;

class BbsNoticeCallback implements ResponseCallback {
	final NoticeMenuActivity activity;
	
	BbsNoticeCallback(NoticeMenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public ResponseData<BbsNoticeResult> createResponseData() {
		return new BbsNoticeResponse();
	}

	public void handleResult(BbsNoticeResult result) {
		activity.finishRefresh();
		if (result != null && result.getRows() != null && result.getRows().size() > 0) {
			// 是否还有更多内容可以加载
			if (result.getRows().size() < result.getPageSize()) // 最后一页
				activity.listView.setPullLoadEnable(false);
			else
				// 非最后一页
				activity.listView.setPullLoadEnable(true);
			// 处理讨论列表
			activity.updateList(result.getRows());
			// currPage advances only when rows arrive, so after an empty page the next request
			// asks for the same page again.
			activity.currPage++;
		} else {
			activity.listView.setPullLoadEnable(false);
		}
		activity.listView.setRefreshTime(TimeFormatter.formatRefreshTime(System.currentTimeMillis()));
		// 清除通知中心的社区的icon的未读消息
		activity.clearCircleUnread();
	}

	@Override
	public void onSuccess(Object result) {
		handleResult((BbsNoticeResult) result);
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
		activity.finishRefresh();
	}

	@Override
	public void onFailure(String error) {
		ToastHelper.showToast(activity, error);
		activity.finishRefresh();
	}
}
