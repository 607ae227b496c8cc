/*
 * School results: request asks the repository for currentPage of keyword with a
 * SchoolSearchCallback, and item taps go to SchoolItemClickListener.
 */
package com.belvaza.basebusiness.fragment;

import com.belvaza.basebusiness.adapter.SearchAllAdapter;

/**
 * 搜到的学校，点击进入学校主页。
 */
public class SearchSchoolFragment extends SearchTypeFragment {

	SearchAllAdapter adapter;

	@Override
	void initList() {
		adapter = new SearchAllAdapter(getContext());
		listView.setOnItemClickListener(new SchoolItemClickListener(this));
	}

	@Override
	void request(boolean refresh) {
		repository.searchSchools(keyword, currentPage, new SchoolSearchCallback(this, refresh));
	}
}
