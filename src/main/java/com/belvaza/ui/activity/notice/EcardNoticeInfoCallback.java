/*
 * Merges a fresh batch of e-card notices into EcardNoticeActivity's list, caches the list and
 * toggles the empty view. New rows fill an empty list directly or go in front of the existing
 * ones. Failures are posted as a Message to the activity's handler, which stops the refresh and
 * shows the text as a toast.
 */
package com.belvaza.ui.activity.notice;

import android.os.Message;
import android.view.View;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.message.XXXYKTZ001ResponseData;
import com.belvaza.rest.entities.message.XXXYKTZ001Result;

class EcardNoticeInfoCallback implements ResponseCallback {
	final EcardNoticeActivity activity;

	EcardNoticeInfoCallback(EcardNoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public ResponseData<XXXYKTZ001Result> createResponseData() {
		return new XXXYKTZ001ResponseData();
	}

	public void handleResult(XXXYKTZ001Result result) {
		if (result != null && result.getRows() != null && result.getRows().size() > 0) {
			if (activity.adapter.getDataList() == null || activity.adapter.getDataList().size() == 0) {
				activity.adapter.setDataList(result.getRows());
			} else {
				// Inserting at index 0 keeps older rows below: 3 cached plus 2 new puts the new
				// ones at positions 0 and 1.
				activity.adapter.getDataList().addAll(0, result.getRows());
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			activity.listView.setPullLoadEnable(false);
		}
		// The cache is saved on every successful response, even when nothing new arrived.
		activity.saveCache();
		if (activity.adapter.getDataList().size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		activity.listView.stopRefresh();
	}

	@Override
	public void onSuccess(Object result) {
		handleResult((XXXYKTZ001Result) result);
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}

	@Override
	public void onFailure(String result) {
		Message msg = new Message();
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
