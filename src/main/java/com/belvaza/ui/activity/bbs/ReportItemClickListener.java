package com.belvaza.ui.activity.bbs;

import android.content.DialogInterface;

import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;

/**
 * The chosen report reason is sent for the post, or for the comment when replyItem is set.
 */
class ReportItemClickListener implements DialogInterface.OnClickListener {
	final BbsNoteDetailActivity activity;
	final BbsInfoResult note;
	final BbsReplayItemInfo replyItem;

	ReportItemClickListener(BbsNoteDetailActivity activity, BbsInfoResult note, BbsReplayItemInfo replyItem) {
		this.activity = activity;
		this.note = note;
		this.replyItem = replyItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reportBbs(note, replyItem, activity.reportItems[which]);
	}
}
