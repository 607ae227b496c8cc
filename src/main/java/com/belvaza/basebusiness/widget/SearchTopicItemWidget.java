/*
 * Shows one topic search result as a single text row, filled by setData with the topic's title.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;

import com.belvaza.basebusiness.model.SearchAllResult;

/**
 * 搜到的话题：标题。
 */
public class SearchTopicItemWidget extends SearchItemWidget {

	public SearchTopicItemWidget(Context context) {
		super(context);
	}

	public void setData(SearchAllResult.SearchAllTopicModel topic) {
		textView.setText(topic.getTitle());
	}
}
