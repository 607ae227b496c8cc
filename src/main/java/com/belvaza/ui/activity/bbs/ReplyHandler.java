package com.belvaza.ui.activity.bbs;

import android.os.Handler;
import android.os.Looper;

/**
 * The detail screen's handler, on the looper it was created on.
 */
class ReplyHandler extends Handler {
	final BbsNoteDetailActivity activity;

	ReplyHandler(BbsNoteDetailActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
}
