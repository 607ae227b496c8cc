/*
 * Maps list positions onto one post header plus reply rows. Position 0 is the post whenever note
 * is set, and every later position p maps to rows index p - noteCount(). In the header, the like
 * button sends a request and then broadcasts; the sort label flips sort, resets the activity's
 * lastReplyId and asks the activity to reload the replies. Reply rows pass reply taps to the
 * ReplyResultCallback and long presses to the ItemListener. addItem and removeItem do not notify,
 * so their callers must call notifyDataSetChanged.
 */
package com.belvaza.ui.activity.bbs;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbswidget.BbsLikeAvatarList;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.LikeBbsReqData;
import com.belvaza.rest.entities.bbs.LikeResult;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.rest.entities.bbs.BbsReplayListResult;
import com.belvaza.rest.entities.bbs.BbsReplaySubItemInfo;
import com.belvaza.rest.entities.bbs.ReplyResultCallback;
import com.belvaza.utils.ImageLoader;
import com.belvaza.ui.util.TimeFormatter;
import com.wanmei59.hieu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情的列表：第一行是帖子本身（作者、内容、点赞和赞过的人、评论数和评论排序），其后是评论，每条评论带最多两条二级回复。
 */
public class NoteReplyAdapter extends BaseAdapter {

	/** 评论按时间正序 */
	public static final int SORT_ASC = 0;
	/** 评论按时间倒序 */
	public static final int SORT_DESC = 1;

	/**
	 * These view-type values must stay below getViewTypeCount(), which is 2.
	 */
	private static final int TYPE_NOTE = 0;
	private static final int TYPE_REPLY = 1;

	/**
	 * 长按一条评论
	 */
	public interface ItemListener {
		void onItemLongClick(BbsReplayItemInfo item);
	}

	/**
	 * Used to inflate views, to reload replies and to send the like broadcast.
	 */
	private final BbsNoteDetailActivity activity;
	/**
	 * While this is null there is no header row, and replies start at position 0.
	 */
	private BbsInfoResult note;
	/**
	 * May stay null until setData or the first call to rows().
	 */
	private BbsReplayListResult data;
	/**
	 * Flipped by the header's sort label and exposed through getSort.
	 */
	private int sort = SORT_ASC;
	/** 进入帖子详情的入口页 */
	private int from;
	/**
	 * Optional; while it is null, reply taps do nothing.
	 */
	private ReplyResultCallback replyResultCallback;
	/**
	 * Optional; while it is null, long presses are still consumed but do nothing.
	 */
	private ItemListener itemListener;

	public NoteReplyAdapter(BbsNoteDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only stored here; other code reads it back through getFrom.
	 */
	public void setFrom(int from) {
		this.from = from;
	}

	public int getFrom() {
		return from;
	}

	public void setReplyResultCallback(ReplyResultCallback replyResultCallback) {
		this.replyResultCallback = replyResultCallback;
	}

	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public int getSort() {
		return sort;
	}

	public void setNote(BbsInfoResult note) {
		this.note = note;
		notifyDataSetChanged();
	}

	public BbsReplayListResult getData() {
		return data;
	}

	public void setData(BbsReplayListResult data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Creates the list holder and its rows on first use, so adding or removing replies works
	 * before any page has been set. For example, addItem before setData builds a new, empty
	 * BbsReplayListResult.
	 */
	private List<BbsReplayItemInfo> rows() {
		if (data == null) {
			data = new BbsReplayListResult();
		}
		if (data.getRows() == null) {
			data.setRows(new ArrayList<BbsReplayItemInfo>());
		}
		return data.getRows();
	}

	/**
	 * Does not notify; the caller has to redraw the list.
	 */
	public void addItem(BbsReplayItemInfo item) {
		rows().add(item);
	}

	/**
	 * Appends to the current rows; the sort-change reload relies on the activity clearing or
	 * replacing the rows.
	 */
	public void addRows(List<BbsReplayItemInfo> items) {
		rows().addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Matches by id rather than by reference and removes only the first match, so a separate copy
	 * with the same id is still removed; it does not notify.
	 */
	public void removeItem(BbsReplayItemInfo item) {
		List<BbsReplayItemInfo> rows = rows();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getId() == item.getId()) {
				rows.remove(i);
				break;
			}
		}
	}

	/**
	 * 用更新后的评论替换同 id 的那条
	 */
	public void replaceItem(BbsReplayItemInfo item) {
		// If no id matches, the list is left as it is and no redraw happens.
		List<BbsReplayItemInfo> rows = rows();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getId() == item.getId()) {
				rows.set(i, item);
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * The offset between list positions and row indices: 1 while a post is set, otherwise 0.
	 */
	private int noteCount() {
		return note == null ? 0 : 1;
	}

	@Override
	public int getCount() {
		// For example, a set post with 5 rows gives 6, and no post with null data gives 0.
		return noteCount() + (data == null || data.getRows() == null ? 0 : data.getRows().size());
	}

	@Override
	public Object getItem(int position) {
		// With a post set, position 3 maps to rows index 2; without one, position 3 maps to index
		// 3. Positions must be below getCount(), or data may be null.
		return position < noteCount() ? note : data.getRows().get(position - noteCount());
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position < noteCount() ? TYPE_NOTE : TYPE_REPLY;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because view types are declared, ListView passes back only a convertView of the same
		// type, so the header and reply layouts never get mixed.
		if (getItemViewType(position) == TYPE_NOTE) {
			return getNoteView(convertView, parent);
		}
		return getReplyView((BbsReplayItemInfo) getItem(position), convertView, parent);
	}

	/**
	 * Assumes note and its like list are non-null; the header row only exists while note is set.
	 */
	private View getNoteView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cap of 8 avatars is set only when the view is inflated, while the like info is
			// rebound on every bind.
			convertView = LayoutInflater.from(activity).inflate(R.layout.bbs_item_note_header, parent, false);
			((BbsLikeAvatarList) convertView.findViewById(R.id.note_likers)).setMaxVisible(8);
		}
		((BbsLikeAvatarList) convertView.findViewById(R.id.note_likers)).setLikeInfo(note);
		TextView likeText = (TextView) convertView.findViewById(R.id.tv_note_like);
		// For example, a liked post with a total of 12 shows "已赞 12"; an unliked one shows "赞 12".
		likeText.setText((note.getLikeList().getIsLike() ? "已赞 " : "赞 ") + note.getLikeList().getTotalCount());
		// The click handler reads the note field at click time, so it uses whichever post is
		// current when tapped.
		likeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// a like (or its withdrawal) is announced as action_bbs_admire_success, which loads the post again
				LikeBbsReqData reqData = new LikeBbsReqData();
				reqData.setShareId(note.getId());
				new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new BusinessResponseHandler<LikeResult>() {
					@Override
					public void onResponseError(BusinessResponse<LikeResult> response) {
						ToastHelper.showFailure(activity, response.getErrorMsg());
					}

					@Override
					public void onResponseSuccess(BusinessResponse<LikeResult> response) {
						activity.sendBroadcast(new Intent("action_bbs_admire_success"));
					}
				});
			}
		});
		ImageLoader.load(activity, note.getIcon()).circle(true).placeholder(R.drawable.icon_default_square)
				.into((ImageView) convertView.findViewById(R.id.iv_note_avatar));
		((TextView) convertView.findViewById(R.id.tv_note_author)).setText(note.getName());
		((TextView) convertView.findViewById(R.id.tv_note_time)).setText(TimeFormatter.format(note.getTime()));
		((TextView) convertView.findViewById(R.id.tv_note_content)).setText(note.getContent());
		((TextView) convertView.findViewById(R.id.tv_note_reply_count)).setText("评论 " + note.getReply());
		TextView sortText = (TextView) convertView.findViewById(R.id.tv_note_sort);
		// SORT_ASC shows "最早"; any other value shows "最新".
		sortText.setText(sort == SORT_ASC ? "最早" : "最新");
		sortText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new order starts the replies again from the first page.
				sort = sort == SORT_ASC ? SORT_DESC : SORT_ASC;
				activity.lastReplyId = 0;
				activity.loadReplyList(activity.shareId);
				// Redraws the header at once, so the new sort label appears before the reloaded
				// replies arrive.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Binds one reply row; every value and listener is set again because convertView may come from
	 * another reply.
	 */
	private View getReplyView(final BbsReplayItemInfo item, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.bbs_item_note_reply, parent, false);
		}
		ImageLoader.load(activity, item.getIcon()).circle(true).placeholder(R.drawable.icon_default_square)
				.into((ImageView) convertView.findViewById(R.id.iv_reply_avatar));
		((TextView) convertView.findViewById(R.id.tv_reply_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.tv_reply_time)).setText(item.getFloor() + "楼  " + TimeFormatter.format(item.getTime()));
		((TextView) convertView.findViewById(R.id.tv_reply_content)).setText(item.getContent());

		TextView subText = (TextView) convertView.findViewById(R.id.tv_reply_sub);
		// Each level is checked for null; when there are no sub-replies, the view is hidden so a
		// recycled row does not show an old reply's text.
		if (item.getReplySub() != null && item.getReplySub().getRows() != null
				&& item.getReplySub().getRows().size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (BbsReplaySubItemInfo sub : item.getReplySub().getRows()) {
				if (sb.length() > 0) {
					sb.append('\n');
				}
				// Each sub-reply becomes one line such as "A 回复 B：hi", and lines are joined with
				// newlines.
				sb.append(sub.getName()).append(" 回复 ").append(sub.getToName()).append("：").append(sub.getContent());
			}
			// For example, a total of 5 with 2 rows shown adds the line "共5条回复".
			if (item.getReplySub().getTotalCount() > item.getReplySub().getRows().size()) {
				sb.append("\n共").append(item.getReplySub().getTotalCount()).append("条回复");
			}
			subText.setText(sb);
			subText.setVisibility(View.VISIBLE);
		} else {
			subText.setVisibility(View.GONE);
		}

		// Set again on each bind so that the listener captures this row's item and not the item of
		// the row the view came from.
		convertView.findViewById(R.id.tv_reply_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (replyResultCallback != null) {
					replyResultCallback.onReply(item);
				}
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (itemListener != null) {
					itemListener.onItemLongClick(item);
				}
				// Returns true even without an ItemListener, so a long press is always consumed.
				return true;
			}
		});
		return convertView;
	}
}
