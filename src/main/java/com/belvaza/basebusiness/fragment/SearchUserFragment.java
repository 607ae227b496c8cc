/*
 * User results: request asks the repository for currentPage of keyword with a UserSearchCallback,
 * and item taps go to UserItemClickListener.
 */
package com.belvaza.basebusiness.fragment;

import com.belvaza.basebusiness.adapter.SearchUserAdapter;

/**
 * 搜到的用户，点击进入他的主页。
 */
public class SearchUserFragment extends SearchTypeFragment {

	SearchUserAdapter adapter;

	@Override
	void initList() {
		adapter = new SearchUserAdapter(getContext());
		listView.setOnItemClickListener(new UserItemClickListener(this));
	}

	@Override
	void request(boolean refresh) {
		repository.searchUsers(keyword, currentPage, new UserSearchCallback(this, refresh));
	}
}
