package com.belvaza.ui.activity.bbs;

import android.content.Intent;

import com.belvaza.broadcast.ReplyChangeReceiver;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;

/**
 * "reply_change" carries an updated comment (extra "data") that replaces the row with its id. A
 * share or an admire of the post reloads the post.
 */
class ReplyChangeListener implements ReplyChangeReceiver.Listener {
	final BbsNoteDetailActivity activity;

	ReplyChangeListener(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Intent intent) {
		if ("reply_change".equals(intent.getAction())) {
			BbsReplayItemInfo info = (BbsReplayItemInfo) intent.getSerializableExtra("data");
			if (info != null) {
				activity.replyAdapter.replaceItem(info);
			}
		} else {
			activity.loadNoteDetail(activity.shareId);
		}
	}
}
