package com.belvaza.ui.activity.bbs;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.ReplyBbsResponseData;
import com.belvaza.rest.entities.bbs.ReplyBbsResult;
import com.belvaza.ui.widget.ToastHelper;

/**
 * A sent reply joins the list. A sent draft (TYPE_SEND_DRAFT) clears the draft; a sent text
 * (TYPE_SEND_TEXT) clears the box. Either way the input goes back to a top-level comment.
 */
class SendCallback implements ResponseCallback<ReplyBbsResult> {
	final BbsNoteDetailActivity activity;
	final int sendType;

	SendCallback(BbsNoteDetailActivity activity, int sendType) {
		this.activity = activity;
		this.sendType = sendType;
	}

	@Override
	public ResponseData<ReplyBbsResult> createResponseData() {
		return new ReplyBbsResponseData();
	}

	@Override
	public void onSuccess(ReplyBbsResult response) {
		activity.handleReplyResult(response);
		if (sendType == BbsNoteDetailActivity.TYPE_SEND_DRAFT) {
			activity.inputText = null;
			activity.draftImagePath = null;
			activity.tipsText.setText(activity.replyTips);
		} else {
			activity.commentEdit.setText("");
		}
		activity.resetReplyInput();
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastHelper.showFailure(activity, errorMsg);
	}

	@Override
	public void onError(Exception e) {
		onFailure(e.getMessage());
	}
}
