package com.belvaza.ui.activity.bbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A follow change elsewhere redraws the post's rows, whose author rows show the follow state.
 */
class AttentionReceiver extends BroadcastReceiver {
	final BbsNoteDetailActivity activity;

	AttentionReceiver(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BbsNoteDetailActivity.ACTION_ATTENTION_BUTTON_DETAIL.equals(intent.getAction())) {
			activity.replyAdapter.notifyDataSetChanged();
		}
	}
}
