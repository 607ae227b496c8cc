/*
 * Applies one paged interest search result to SearchInterestFragment by writing its keyword
 * targets, adapter, list view and page counter directly. The refresh flag set at construction
 * decides whether rows replace the list or are appended to it, and whether a failure shows the
 * full error view or only a footer failure. Only a success for the fragment's current keyword is
 * applied.
 */
package com.belvaza.basebusiness.fragment;

import com.belvaza.basebusiness.business.SearchRepository;
import com.belvaza.basebusiness.model.SearchTypeResult;
import com.belvaza.interest.model.InterestDetail;

import java.util.Iterator;

class InterestSearchCallback implements SearchRepository.SearchCallback<SearchTypeResult<InterestDetail>> {
    final SearchInterestFragment fragment;
    /**
     * True for a new search whose rows replace the list; false for a further page appended to the
     * rows already shown.
     */
    final boolean refresh;

    InterestSearchCallback(SearchInterestFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(String keyword) {
        // A failed refresh has no earlier rows to fall back on, so the error view replaces
        // everything.
        this.fragment.hideLoading();
        if (this.refresh) {
            this.fragment.showErrorView();
        } else {
            this.fragment.showContentView();
            this.fragment.listView.showLoadFailed();
        }

    }

    @Override
    public void onSuccess(String keyword, SearchTypeResult<InterestDetail> result) {
        // Ignore results that belong to an outdated keyword
        if (this.fragment.keyword.equals(keyword)) {
            this.fragment.hideLoading();
            this.fragment.keywordTarget.setKeyword(this.fragment.keyword);
            this.fragment.adapter.setKeyword(this.fragment.keyword);
            if (result != null && result.getRows() != null) {
                this.fragment.currentPage++;
                if (this.refresh) {
                    this.fragment.adapter.clear();
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                }

                // Stops each addAll from notifying, so the list redraws once after the loop.
                this.fragment.adapter.setNotifyOnChange(false);
                Iterator iterator = result.getRows().iterator();

                while(iterator.hasNext()) {
                    InterestDetail item = (InterestDetail)iterator.next();
                    if (item != null) {
                        this.fragment.adapter.addAll(new InterestDetail[]{item});
                    }
                }

                this.fragment.adapter.notifyDataSetChanged();
                // Fewer rows than a full page means there is nothing more to load
                if (result.getRows().size() < 20) {
                    // Page size is 20: a 7-row page ends paging with a fixed message, while
                    // exactly 20 rows keeps load-more open.
                    this.fragment.listView.loadMoreEnd("已显示全部搜索结果");
                } else {
                    this.fragment.listView.loadMoreComplete();
                }
            }

            if (this.fragment.adapter.isEmpty()) {
                this.fragment.showEmptyView();
            } else {
                this.fragment.showContentView();
            }

        }
    }
}
