/*
 * Builds the long-press menu for one comment and sends the picked option to the detail activity's
 * helpers: copy, report, or delete. Both report and delete are given the post,
 * `activity.noteInfo`, together with the comment.
 */
package com.belvaza.ui.activity.bbs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.rest.entities.login.LoginUserResult;

/**
 * A long press on a comment offers copy and report, and delete for its author, the post's author
 * or a circle admin.
 */
class ReplyAdapterListener implements NoteReplyAdapter.ItemListener {
	final BbsNoteDetailActivity activity;

	ReplyAdapterListener(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemLongClick(final BbsReplayItemInfo item) {
		LoginUserResult user = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		// Admins can always delete. Anyone else needs a logged-in user whose id matches either the
		// comment's author or the post's author. With no user, only an admin gets delete, and a
		// null `noteInfo` skips the post-author check.
		final boolean canDelete = activity.isAdmin || (user != null && (user.getId() == item.getUserId()
				|| (activity.noteInfo != null && user.getId() == activity.noteInfo.getUserId())));
		String[] options = canDelete ? new String[]{"复制", "举报", "删除"} : new String[]{"复制", "举报"};
		new AlertDialog.Builder(activity).setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The indices follow the option array: 0 is copy, 1 is report, and anything else
				// is delete. Index 2 only exists when `canDelete` built the three-item array, so
				// the array order and these branches must change together.
				if (which == 0) {
					activity.copyToClipboard(item.getContent());
				} else if (which == 1) {
					activity.showReportOptions(activity.noteInfo, item);
				} else {
					activity.confirmDelete(activity.noteInfo, item);
				}
			}
		}).show();
	}
}
