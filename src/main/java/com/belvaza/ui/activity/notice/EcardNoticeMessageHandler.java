/*
 * Receives failure messages from EcardNoticeInfoCallback, stops the list refresh and shows msg.obj
 * as a toast, so a null obj shows as "null".
 */
package com.belvaza.ui.activity.notice;

import android.os.Handler;
import android.os.Message;

class EcardNoticeMessageHandler extends Handler {
	final EcardNoticeActivity activity;

	EcardNoticeMessageHandler(EcardNoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.listView.stopRefresh();
		activity.showToastMessage(String.valueOf(msg.obj));
	}
}
