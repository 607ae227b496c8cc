/*
 * Recomputes the message page's menu badge counts on any message, ignoring its contents. The card,
 * school and app-notice counts are parsed from the stored card summary JSON, and the instant count
 * comes from NoticeObserver. When no summary is stored, the counts stay as they were.
 */
package com.belvaza.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.rest.entities.message.XXSY001Result;
import com.belvaza.support.EcardBalanceStore;

/**
 * 用以接收通知计数消息的Handler。
 */
class NoticeCountHandler extends Handler {
	final FragmentMessage fragment;
	
	NoticeCountHandler(FragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// 计算通知的个数
		String ecardInfo = BeanFactoryHelper.getInstance().getBean(EcardBalanceStore.class).getSummaryJson();
		if (!TextUtils.isEmpty(ecardInfo)) {
			XXSY001Result ecardBalanceResult = XXSY001Result.fromJson(ecardInfo);
			int instantNumber = NoticeObserver.getInstantCount();
			fragment.adapter.setMenuCounts(ecardBalanceResult.getEcardNumber(), ecardBalanceResult.getSchoolNumber(), instantNumber, ecardBalanceResult.getAppNoticeNum());
		}
	}
}
