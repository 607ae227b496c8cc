/*
 * Fills in the SearchTypeFragment hooks: initList builds the highlighting adapter and an
 * empty-result widget, request asks the repository for interest circles at currentPage with an
 * InterestSearchCallback, and showEmptyView swaps the state text for that widget.
 */
package com.belvaza.basebusiness.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belvaza.basebusiness.widget.SearchInterestEmptyDataWidget;
import com.belvaza.basebusiness.widget.SearchInterestItemWidget;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.topic.support.KeywordHighlighter;

/**
 * 搜到的兴趣圈，点击进入兴趣圈；没有结果时显示 SearchInterestEmptyDataWidget。
 */
public class SearchInterestFragment extends SearchTypeFragment {

	InterestAdapter adapter;
	SearchInterestEmptyDataWidget keywordTarget;

	@Override
	void initList() {
		adapter = new InterestAdapter(getContext());
		// Added to listView's parent, the root FrameLayout of SearchTypeFragment, after the list
		// and status text, so it lies on top of both; it starts hidden.
		keywordTarget = new SearchInterestEmptyDataWidget(getContext());
		keywordTarget.setRetry(new Runnable() {
			@Override
			public void run() {
				// Retry restarts from page 1.
				load(true);
			}
		});
		((ViewGroup) listView.getParent()).addView(keywordTarget);
		keywordTarget.setVisibility(View.GONE);
	}

	@Override
	void request(boolean refresh) {
		// Hidden before every request, so a retry or a next page never leaves it over fresh
		// results.
		keywordTarget.setVisibility(View.GONE);
		repository.searchCircles(keyword, currentPage, new InterestSearchCallback(this, refresh));
	}

	@Override
	void showEmptyView() {
		// An empty state text leaves only the widget showing.
		showState("");
		keywordTarget.setVisibility(View.VISIBLE);
	}

	static class InterestAdapter extends ArrayAdapter<Object> {
		private final KeywordHighlighter highlighter = new KeywordHighlighter();

		InterestAdapter(Context context) {
			super(context, 0);
		}

		void setKeyword(String keyword) {
			highlighter.setKeyword(keyword);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is cast back because every row this adapter creates is a
			// SearchInterestItemWidget; items must be InterestDetail.
			SearchInterestItemWidget widget = convertView != null ? (SearchInterestItemWidget) convertView : new SearchInterestItemWidget(getContext());
			InterestDetail interest = (InterestDetail) getItem(position);
			widget.setData(interest);
			widget.setHighlightText(highlighter.highlight(interest.getName()));
			return widget;
		}
	}
}
