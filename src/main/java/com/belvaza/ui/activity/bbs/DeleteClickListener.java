/*
 * The dialog's confirm action. A tap closes the dialog first and then asks the activity's
 * deleteBbs to remove the same note and replyItem this listener was built with.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.ui.widget.ConfirmDialog;

/**
 * Confirms the delete: the post itself when replyItem is null, otherwise that comment.
 */
class DeleteClickListener implements View.OnClickListener {
	final BbsNoteDetailActivity activity;
	final ConfirmDialog dialog;
	final BbsInfoResult note;
	final BbsReplayItemInfo replyItem;

	DeleteClickListener(BbsNoteDetailActivity activity, ConfirmDialog dialog, BbsInfoResult note, BbsReplayItemInfo replyItem) {
		this.activity = activity;
		this.dialog = dialog;
		this.note = note;
		this.replyItem = replyItem;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.deleteBbs(note, replyItem);
	}
}
