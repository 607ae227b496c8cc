/*
 * Carries out the post menu's actions. Copy, report and delete are handed to the activity with the
 * post's content or the post, and report and delete pass null as the second argument. Cancel-top
 * sends an InterestSetTopBbsReqData with top set to false for the post's circle and id. Only on
 * success does it update the activity's flag and tell other screens. A failure or an exception
 * shows a failure toast.
 */
package com.belvaza.ui.activity.bbs;

import android.content.Intent;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.dialog.NoteSettingDialog;
import com.belvaza.interest.model.InterestSetTopBbsReqData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.widget.ToastHelper;

/**
 * The post's menu: copy its text, report it, delete it, or take it off the top of its circle.
 */
class NoteSettingListenerImpl implements NoteSettingDialog.NoteSettingListener {
	final BbsNoteDetailActivity activity;

	NoteSettingListenerImpl(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCopy(BbsInfoResult note) {
		activity.copyToClipboard(note.getContent());
	}

	@Override
	public void onReport(BbsInfoResult note) {
		activity.showReportOptions(note, null);
	}

	@Override
	public void onDelete(BbsInfoResult note) {
		activity.confirmDelete(note, null);
	}

	@Override
	public void onCancelTop(final BbsInfoResult note) {
		InterestSetTopBbsReqData reqData = new InterestSetTopBbsReqData();
		reqData.setCircleId(note.getCircleId());
		reqData.setShareId(note.getId());
		reqData.setTop(false);
		new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback<DefaultResResult>() {
			@Override
			public ResponseData<DefaultResResult> createResponseData() {
				return new DefaultResponseData();
			}

			@Override
			public void onSuccess(DefaultResResult response) {
				activity.showToastMessage("已取消置顶");
				// The flag is cleared only after the server accepts the change; a failure leaves
				// it as it was.
				activity.showCancelTop = false;
				Intent intent = new Intent("action_interest_bbs_top_cancel");
				// Receivers of action_interest_bbs_top_cancel get the post's id under arg_bbs_id.
				intent.putExtra("arg_bbs_id", note.getId());
				activity.sendBroadcast(intent);
			}

			@Override
			public void onFailure(String errorMsg) {
				ToastHelper.showFailure(activity, errorMsg);
			}

			@Override
			public void onError(Exception e) {
				// Passes the exception's message, which may be null, on as the failure text.
				onFailure(e.getMessage());
			}
		});
	}
}
