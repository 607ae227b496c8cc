/*
 * Finds one comment through a paged search driven by two intent ids. onCreate wires the emoji
 * reply bar and calls loadReplies(0). FloorReplyListCallback passes each page to handleReplies,
 * which shows the match, requests the next page from the last row's id, or shows the empty text.
 * sendReply posts the text without files. On success it restarts the search from the first page
 * with replied set, so the found comment is broadcast once.
 */
package com.belvaza.bbs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.emoji.FaceRelativeLayout;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.rest.entities.bbs.BbsReplayListRequest;
import com.belvaza.rest.entities.bbs.BbsReplayListResult;
import com.belvaza.rest.entities.bbs.BbsReplaySubItemInfo;
import com.belvaza.rest.entities.bbs.ReplayBbsStringAndimageRequest;
import com.belvaza.rest.entities.bbs.ReplyBbsResponseData;
import com.belvaza.rest.entities.bbs.ReplyBbsResult;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.ui.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情：显示帖子(BUNDLE_KEY_SHAREID)中的一条评论(BUNDLE_KEY_REPLAYID)及其下的回复，底部可回复这条评论。
 * 按页读取帖子的评论列表，直到找到这条评论；读完仍没有则提示已被删除。回复发出后重新读取，并以
 * "reply_change" 把更新后的评论告诉帖子详情。
 */
public class BBsReplyDetailsNewActivity extends AppBaseActivity {

	public static final String KEY_SHARE_ID = "BUNDLE_KEY_SHAREID";
	public static final String KEY_REPLY_ID = "BUNDLE_KEY_REPLAYID";

	private static final int PAGE_SIZE = 20;

	long shareId;
	long replyId;

	private TextView nameText;
	private TextView timeText;
	private TextView floorText;
	private TextView contentText;
	private LinearLayout subReplyLayout;
	private TextView emptyText;
	ImageView emojiToggleView;
	FaceRelativeLayout replyBar;
	private EditText replyEdit;
	/** 刚发出回复：重新读到这条评论时通知帖子详情 */
	private boolean replied;

	@Override
	protected int setContentViewId() {
		return R.layout.activity_bbs_note_floor_detail;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.bbs_floor_title));
		shareId = getIntent().getLongExtra(KEY_SHARE_ID, -1);
		replyId = getIntent().getLongExtra(KEY_REPLY_ID, -1);

		nameText = (TextView) getViewById(R.id.bbs_floor_name);
		timeText = (TextView) getViewById(R.id.bbs_floor_time);
		floorText = (TextView) getViewById(R.id.bbs_floor_num);
		contentText = (TextView) getViewById(R.id.bbs_floor_content);
		subReplyLayout = (LinearLayout) getViewById(R.id.bbs_floor_sub_replies);
		emptyText = (TextView) getViewById(R.id.bbs_floor_empty);
		// Stays hidden until showFloor finds at least one sub-reply.
		subReplyLayout.setVisibility(View.GONE);

		emojiToggleView = (ImageView) getViewById(R.id.bbs_reply_emoji);
		replyEdit = (EditText) getViewById(R.id.bbs_reply_edit);
		replyBar = (FaceRelativeLayout) getViewById(R.id.bbs_reply_bar);
		replyBar.getToolbarView().setVisibility(View.VISIBLE);
		replyBar.setEditText(replyEdit);
		replyBar.setEmojiButton(emojiToggleView);
		replyBar.setKeyboardVisibilityListener(new KeyboardToggleListener(this));
		replyBar.getSendButton().setTextColor(getResources().getColor(R.color.text_99));
		replyBar.getSendButton().setOnClickListener(new ReplyClickListener(this));
		replyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// the send button's colour is its enabled state, which ReplyClickListener reads
				replyBar.getSendButton().setTextColor(getResources().getColor(
						s.toString().trim().length() > 0 ? R.color.send_code : R.color.text_99));
			}
		});

		// The dialog stays up across every page request; it closes only when handleReplies reaches
		// an outcome or a request fails.
		showProgressDialog("");
		loadReplies(0);
	}

	/**
	 * lastId 为上一页最后一条评论的id，0 表示第一页。
	 */
	final void loadReplies(long lastId) {
		BbsReplayListRequest request = new BbsReplayListRequest();
		request.setShareId(shareId);
		request.setPageSize(PAGE_SIZE);
		request.setLastId(lastId);
		new BbsBusiness().request(request.getRequestMethod(), request.toJsonString(),
				new FloorReplyListCallback(this));
	}

	/**
	 * 回复这条评论
	 */
	final void sendReply() {
		ReplayBbsStringAndimageRequest request = new ReplayBbsStringAndimageRequest();
		request.setShareId(shareId);
		request.setReplyId(replyId);
		// The content is sent as typed, without trimming.
		request.setContent(replyEdit.getText().toString());
		// An empty part list makes this a text-only reply through the multipart call.
		new BbsBusiness().requestWithFiles(request.getRequestMethod(), request.toJsonString(), new ArrayList<NetFormPart>(),
				new ResponseCallback<ReplyBbsResult>() {
					@Override
					public ResponseData<ReplyBbsResult> createResponseData() {
						return new ReplyBbsResponseData();
					}

					@Override
					public void onSuccess(ReplyBbsResult response) {
						showToastMessage("回复成功");
						replyEdit.setText("");
						replyBar.setVisibility(View.GONE);
						// Set before the reload so that handleReplies broadcasts the refreshed
						// comment when it finds it again.
						replied = true;
						loadReplies(0);
					}

					@Override
					public void onFailure(String errorMsg) {
						ToastHelper.showFailure(BBsReplyDetailsNewActivity.this, errorMsg);
					}

					@Override
					public void onError(Exception e) {
						// Exceptions reuse the failure path, with the exception message as the
						// toast text.
						onFailure(e.getMessage());
					}
				});
	}

	final void handleReplies(BbsReplayListResult result) {
		// Responses that arrive while the screen is finishing are dropped, so no views are touched
		// and no further pages are requested.
		if (isFinishing()) {
			return;
		}
		List<BbsReplayItemInfo> rows = result != null ? result.getRows() : null;
		if (rows != null) {
			for (BbsReplayItemInfo reply : rows) {
				// The first row on the page whose id equals replyId ends the search.
				if (reply.getId() == replyId) {
					closeProgressDialog();
					showFloor(reply);
					if (replied) {
						// The flag is cleared before the broadcast, so later reloads without a new
						// reply send nothing.
						replied = false;
						sendBroadcast(new Intent("reply_change").putExtra("data", reply));
					}
					return;
				}
			}
			// A full page means more rows may follow. Example: 20 rows with no match and last id
			// 873 request the page after 873, while a page of 19 ends the search.
			if (rows.size() >= PAGE_SIZE) {
				loadReplies(rows.get(rows.size() - 1).getId());
				return;
			}
		}
		// Reached on a null result, null rows, or a short page without the comment.
		closeProgressDialog();
		emptyText.setVisibility(View.VISIBLE);
	}

	private void showFloor(BbsReplayItemInfo reply) {
		nameText.setText(reply.getName());
		timeText.setText(TimeFormatter.format(reply.getTime()));
		floorText.setText(reply.getFloor() + "楼");
		contentText.setText(reply.getContent());

		// Old sub-reply views are cleared first, so a reload after replying does not add them
		// twice.
		subReplyLayout.removeAllViews();
		if (reply.getReplySub() == null || reply.getReplySub().getRows() == null
				|| reply.getReplySub().getRows().isEmpty()) {
			subReplyLayout.setVisibility(View.GONE);
			return;
		}
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		for (BbsReplaySubItemInfo sub : reply.getReplySub().getRows()) {
			TextView text = new TextView(this);
			text.setTextColor(Color.DKGRAY);
			text.setPadding(0, padding, 0, padding);
			// Without a target name the line reads "name：content"; with one it reads "name 回复
			// target：content".
			String who = TextUtils.isEmpty(sub.getToName()) ? sub.getName()
					: sub.getName() + " 回复 " + sub.getToName();
			// Null content shows as empty rather than as the text "null".
			text.setText(who + "：" + (sub.getContent() == null ? "" : sub.getContent()));
			subReplyLayout.addView(text);
		}
		subReplyLayout.setVisibility(View.VISIBLE);
	}
}
