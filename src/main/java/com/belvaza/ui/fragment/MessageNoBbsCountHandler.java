/*
 * Updates the no-board message page's menu badge counts whenever a message arrives, without
 * reading the message itself. The card, school and app-notice counts are parsed from the stored
 * card summary JSON. The instant count comes from NoticeObserver. When no summary has been stored,
 * the counts are left unchanged.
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
 * 用以处理未读消息个数的Handler.
 */
class MessageNoBbsCountHandler extends Handler {
	final FragmentMessageNoBbs fragment;
	
	MessageNoBbsCountHandler(FragmentMessageNoBbs fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		String ecardInfo = BeanFactoryHelper.getInstance().getBean(EcardBalanceStore.class).getSummaryJson();
		if (!TextUtils.isEmpty(ecardInfo)) {
			XXSY001Result ecardBalanceResult = XXSY001Result.fromJson(ecardInfo);
			int instantNumber = NoticeObserver.getInstantCount();
			fragment.adapter.setMenuCounts(ecardBalanceResult.getEcardNumber(), ecardBalanceResult.getSchoolNumber(), instantNumber, ecardBalanceResult.getAppNoticeNum());
		}
	}
}
