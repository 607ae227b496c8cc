/*
 * Flips EcardNoticeActivity's adapter between edit and normal mode and redraws the list, so the
 * delete icons appear or vanish on every visible row.
 */
package com.belvaza.ui.activity.notice;

import android.view.View;

class EcardNoticeEditToggleListener implements View.OnClickListener {
	final EcardNoticeActivity activity;

	EcardNoticeEditToggleListener(EcardNoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.adapter.isEditMode()) {
			activity.adapter.setEditMode(false);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter.setEditMode(true);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
