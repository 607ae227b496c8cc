package com.belvaza.basebusiness.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.bbs.activity.SchoolDetailsActivity;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SearchSchoolFragment fragment;

    SchoolItemClickListener(SearchSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter count are rows it does not hold, such as a footer, and
        // open nothing.
        if (position < this.fragment.adapter.getCount()) {
            SearchAllResult.SearchAllSchoolModel item = (SearchAllResult.SearchAllSchoolModel) this.fragment.adapter.getItem(position);
            SchoolDetailsActivity.start(this.fragment.getContext(), item.getCustomerId());
        }

    }
}
