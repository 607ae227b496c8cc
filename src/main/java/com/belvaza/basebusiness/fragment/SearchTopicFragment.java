/*
 * Topic results: request asks the repository for currentPage of keyword with a
 * TopicSearchCallback, and item taps go to TopicItemClickListener.
 */
package com.belvaza.basebusiness.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belvaza.basebusiness.widget.SearchTopicItemWidget;
import com.belvaza.rest.entities.bbs.TopicDetailResult;
import com.belvaza.topic.support.KeywordHighlighter;

/**
 * 搜到的话题，点击进入话题详情。
 */
public class SearchTopicFragment extends SearchTypeFragment {

	TopicAdapter adapter;

	@Override
	void initList() {
		adapter = new TopicAdapter(getContext());
		listView.setOnItemClickListener(new TopicItemClickListener(this));
	}

	@Override
	void request(boolean refresh) {
		repository.searchTopics(keyword, currentPage, new TopicSearchCallback(this, refresh));
	}

	static class TopicAdapter extends ArrayAdapter<Object> {
		private final KeywordHighlighter highlighter = new KeywordHighlighter();

		TopicAdapter(Context context) {
			super(context, 0);
		}

		void setKeyword(String keyword) {
			// The highlighter keeps the keyword, so rows drawn after this call mark the new one.
			highlighter.setKeyword(keyword);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is cast back because every row this adapter creates is a
			// SearchTopicItemWidget; items must be TopicDetailResult, and only the title is shown.
			SearchTopicItemWidget widget = convertView != null ? (SearchTopicItemWidget) convertView : new SearchTopicItemWidget(getContext());
			widget.setHighlightText(highlighter.highlight(((TopicDetailResult) getItem(position)).getTitle()));
			return widget;
		}
	}
}
