/*
 * Shows one school search result as a single text row, filled by setData from the school's
 * customer name.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;

import com.belvaza.basebusiness.model.SearchAllResult;

/**
 * 搜到的学校：校名。
 */
public class SearchSchoolItemWidget extends SearchItemWidget {

	public SearchSchoolItemWidget(Context context) {
		super(context);
	}

	public void setData(SearchAllResult.SearchAllSchoolModel school) {
		textView.setText(school.getCustomerName());
	}
}
