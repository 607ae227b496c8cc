/*
 * Search result row for a post. setData writes the highlighted author and content into the
 * inherited text, and a row click logs the source and opens the post detail. An appended share
 * button opens a share dialog whose listener is given this widget.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.topic.support.KeywordHighlighter;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;
import com.wanmei59.hieu.R;

/**
 * 搜到的帖子：作者和关键字高亮的内容，点击打开帖子，“分享”打开分享面板。
 */
public class SearchBbsItemWidget extends SearchItemWidget implements View.OnClickListener {

	/**
	 * Package-visible; set by setData and read by onClick.
	 */
	BbsInfoResult bbsItem;
	private KeywordHighlighter highlighter;
	private String source;

	public SearchBbsItemWidget(Context context) {
		super(context);
		addButton("分享").setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BbsShareDialog dialog = new BbsShareDialog(getContext());
				dialog.setOnShareListener(new SearchBbsShareListener(SearchBbsItemWidget.this));
				dialog.show();
			}
		});
		setOnClickListener(this);
	}

	public void setHighlighter(KeywordHighlighter highlighter) {
		this.highlighter = highlighter;
	}

	public void setData(BbsInfoResult bbs) {
		this.bbsItem = bbs;
		// highlighter must be set first. The text is the name, a full-width colon, then the
		// content.
		textView.setText(highlighter.highlight(bbs.getName() + "：" + bbs.getContent()));
	}

	/** Where the row is shown, recorded when it is opened. */
	public void setSource(String source) {
		this.source = source;
	}

	/** The picture shared with the post. */
	Object getShareImage() {
		// A drawable resource id, returned boxed as an Object.
		return R.drawable.share_log;
	}

	@Override
	public void onClick(View v) {
		// Records the source with 0 before opening the post; setData must have run so that bbsItem
		// is set.
		new BehaviorLogger(getContext()).record(source, 0);
		Intent intent = new Intent(getContext(), BbsNoteDetailActivity.class);
		intent.putExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, bbsItem.getId());
		getContext().startActivity(intent);
	}
}
