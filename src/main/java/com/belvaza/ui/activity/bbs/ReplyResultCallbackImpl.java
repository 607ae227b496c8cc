package com.belvaza.ui.activity.bbs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belvaza.bbs.business.BbsPermissionChecker;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.rest.entities.bbs.ReplyResultCallback;

/**
 * Aims the comment box at the tapped comment: its tag makes the next send a second-level reply,
 * and the reply bar replaces the default bar.
 */
class ReplyResultCallbackImpl implements ReplyResultCallback {
	final Context context;
	final Activity hostActivity;
	final BbsNoteDetailActivity activity;

	ReplyResultCallbackImpl(Context context, Activity hostActivity, BbsNoteDetailActivity activity) {
		this.context = context;
		this.hostActivity = hostActivity;
		this.activity = activity;
	}

	@Override
	public void onReply(BbsReplayItemInfo item) {
		if (!new BbsPermissionChecker().check(context)) {
			return;
		}
		activity.commentEdit.setTag(item);
		activity.commentEdit.setHint("回复" + item.getName());
		activity.defaultLayout.setVisibility(View.GONE);
		activity.replyBottomLayout.setVisibility(View.VISIBLE);
		activity.showKeyboard();
	}
}
