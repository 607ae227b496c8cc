package com.belvaza.ui.activity.bbs;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.rest.entities.bbs.BbsReplayListRequest;
import com.belvaza.rest.entities.bbs.BbsReplayListResult;
import com.belvaza.rest.entities.bbs.BbsReplaySubItemInfo;
import com.belvaza.ui.common.AppBaseActivity;

import java.util.List;

/**
 * 评论楼层详情：显示帖子(BUNDLE_KEY_SHAREID)中的一条评论(BUNDLE_KEY_REPLAYID)及其下的回复。
 * 按页读取帖子的评论列表，直到找到这条评论；读完仍没有则提示已被删除。
 */
public class BbsNoteFloorDetailActivity extends AppBaseActivity {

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
		subReplyLayout.setVisibility(View.GONE);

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

	final void handleReplies(BbsReplayListResult result) {
		if (isFinishing()) {
			return;
		}
		List<BbsReplayItemInfo> rows = result != null ? result.getRows() : null;
		if (rows != null) {
			for (BbsReplayItemInfo reply : rows) {
				if (reply.getId() == replyId) {
					closeProgressDialog();
					showFloor(reply);
					return;
				}
			}
			if (rows.size() >= PAGE_SIZE) {
				loadReplies(rows.get(rows.size() - 1).getId());
				return;
			}
		}
		closeProgressDialog();
		emptyText.setVisibility(View.VISIBLE);
	}

	private void showFloor(BbsReplayItemInfo reply) {
		nameText.setText(reply.getName());
		timeText.setText(reply.getTime());
		floorText.setText(reply.getFloor() + "楼");
		contentText.setText(reply.getContent());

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
			String who = TextUtils.isEmpty(sub.getToName()) ? sub.getName()
					: sub.getName() + " 回复 " + sub.getToName();
			text.setText(who + "：" + (sub.getContent() == null ? "" : sub.getContent()));
			subReplyLayout.addView(text);
		}
		subReplyLayout.setVisibility(View.VISIBLE);
	}
}
