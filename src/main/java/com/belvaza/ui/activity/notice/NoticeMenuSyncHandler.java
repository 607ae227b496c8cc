/*
 * On any message, reads the cached summary JSON and updates the four unread counts on
 * NoticeMenuActivity's menu adapter. The e-card, school and app-notice counts come from the
 * summary, and the BBS count comes from NoticeObserver.
 */
package com.belvaza.ui.activity.notice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.rest.entities.message.XXSY001Result;
import com.belvaza.support.EcardBalanceStore;

class NoticeMenuSyncHandler extends Handler {
	final NoticeMenuActivity activity;
	
	NoticeMenuSyncHandler(NoticeMenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        /*获取未读通知的条数，更新右上角标*/
		final String json = BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class).getSummaryJson();
		// An empty or null summary leaves all counts as they were, so the BBS count is not
		// refreshed either.
		if (!TextUtils.isEmpty(json)) {
			XXSY001Result result = XXSY001Result.fromJson(json);
			int bbsUnreadCount = NoticeObserver.getBbsUnreadCount();

			activity.adapter.setMenuCounts(result.getEcardNumber(), result.getSchoolNumber(), bbsUnreadCount, result.getAppNoticeNum());
		}
	}
}
