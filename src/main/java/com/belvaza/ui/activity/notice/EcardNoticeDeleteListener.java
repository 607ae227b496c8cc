/*
 * Deletes the tapped e-card notice, redraws the list and saves the cache. The delete view's tag
 * holds the row position, which EcardNoticeInfoAdapter sets on each bind.
 */
package com.belvaza.ui.activity.notice;

import android.view.View;

class EcardNoticeDeleteListener implements View.OnClickListener {
	final EcardNoticeActivity activity;

	EcardNoticeDeleteListener(EcardNoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		activity.adapter.getDataList().remove(position);
		activity.adapter.notifyDataSetChanged();
		activity.saveCache();
	}
}
