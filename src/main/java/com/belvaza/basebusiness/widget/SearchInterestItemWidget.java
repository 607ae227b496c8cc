/*
 * Search row for an interest circle, with two setData overloads for two model types. Each writes
 * the name into the inherited text and replaces the click listener with one built for that model.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;

import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.interest.model.InterestDetail;

/**
 * 搜到的兴趣圈：圈名，点击进入兴趣圈。
 */
public class SearchInterestItemWidget extends SearchItemWidget {

	public SearchInterestItemWidget(Context context) {
		super(context);
	}

	public void setData(SearchAllResult.SearchAllInterestModel interest) {
		textView.setText(interest.getName());
		setOnClickListener(new SearchInterestAllClickListener(this, interest));
	}

	public void setData(InterestDetail interest) {
		textView.setText(interest.getName());
		setOnClickListener(new SearchInterestItemClickListener(this, interest));
	}
}
