/*
 * Binds one header model to its more click. The adapter's header listener, if it is set at click
 * time, receives that header's go index.
 */
package com.belvaza.basebusiness.adapter;

import android.view.View;

import com.belvaza.basebusiness.model.SearchAllHeaderModel;

class SearchHeaderClickListener implements View.OnClickListener {

    final SearchAllAdapter owner;
    final SearchAllHeaderModel model;

    SearchHeaderClickListener(SearchAllAdapter owner, SearchAllHeaderModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (owner.headerListener != null) owner.headerListener.onHeaderMoreClick(model.getGoIndex());
    }
}
