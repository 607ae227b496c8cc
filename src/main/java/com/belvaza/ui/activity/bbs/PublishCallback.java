package com.belvaza.ui.activity.bbs;

import com.belvaza.rest.entities.bbs.PublishBbsResult;
import com.belvaza.rest.task.PublishBbsTask;

/**
 * Outcome of a post sent while the screen waits: success marks it published, tells the lists and
 * closes the screen; failure only shows why.
 */
class PublishCallback implements PublishBbsTask.PublishBbsCallback {

	final BbsPostNoteActivity activity;

	PublishCallback(BbsPostNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PublishBbsResult result) {
		activity.dismissProgress();
		activity.publishSuccess = true;
		activity.sendPublishBroadcast();
		activity.showToastMessage("发帖成功");
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		activity.dismissProgress();
		activity.showToastMessage(message);
	}
}
