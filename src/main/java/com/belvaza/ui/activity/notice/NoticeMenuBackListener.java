/*
 * Back button handler that closes NoticeMenuActivity by calling finish.
 */
package com.belvaza.ui.activity.notice;

import android.view.View;

class NoticeMenuBackListener implements View.OnClickListener {
	final NoticeMenuActivity activity;
	
	NoticeMenuBackListener(NoticeMenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
