/*
 * Opens the home page screen for the user in the tapped row of SearchUserFragment's adapter.
 */
package com.belvaza.basebusiness.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.bbs.activity.HomePageActivity;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchUserFragment fragment;

    UserItemClickListener(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips positions beyond the adapter's count and null items, so only a real user row
        // starts the screen.
        if (position < this.fragment.adapter.getCount()) {
            SearchAllResult.SearchAllUserModel item = this.fragment.adapter.getItem(position);
            if (item != null) {
                HomePageActivity.start(this.fragment.getContext(), item.getUserId());
            }
        }

    }
}
