/*
 * Applies one paged topic search result to SearchTopicFragment, updating its adapter, list view
 * and page counter directly. The refresh flag fixed at construction decides whether the adapter is
 * cleared before the rows are added and whether a failure shows the error view or only a footer
 * failure. A success arriving for a keyword other than the fragment's current one is ignored.
 */
package com.belvaza.basebusiness.fragment;

import com.belvaza.basebusiness.business.SearchRepository;
import com.belvaza.basebusiness.model.SearchTypeResult;
import com.belvaza.rest.entities.bbs.TopicDetailResult;

import java.util.Iterator;

class TopicSearchCallback implements SearchRepository.SearchCallback<SearchTypeResult<TopicDetailResult>> {
    final SearchTopicFragment fragment;
    /**
     * True when the rows start a fresh list, false when they extend the list already shown.
     */
    final boolean refresh;

    TopicSearchCallback(SearchTopicFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(String keyword) {
        // A failed refresh has no rows to show, so the error view takes over; a failed further
        // page only marks the footer.
        this.fragment.hideLoading();
        if (this.refresh) {
            this.fragment.showErrorView();
        } else {
            this.fragment.showContentView();
            this.fragment.listView.showLoadFailed();
        }

    }

    @Override
    public void onSuccess(String keyword, SearchTypeResult<TopicDetailResult> result) {
        // Ignore results that belong to an outdated keyword
        if (this.fragment.keyword.equals(keyword)) {
            this.fragment.hideLoading();
            this.fragment.adapter.setKeyword(this.fragment.keyword);
            if (result != null && result.getRows() != null) {
                // Advances only when rows arrived, so a null payload leaves the page counter
                // unchanged.
                this.fragment.currentPage++;
                if (this.refresh) {
                    this.fragment.adapter.clear();
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                }

                this.fragment.adapter.setNotifyOnChange(false);
                Iterator iterator = result.getRows().iterator();

                while(iterator.hasNext()) {
                    TopicDetailResult item = (TopicDetailResult)iterator.next();
                    if (item != null) {
                        this.fragment.adapter.addAll(new TopicDetailResult[]{item});
                    }
                }

                this.fragment.adapter.notifyDataSetChanged();
                // Fewer rows than a full page means there is nothing more to load
                if (result.getRows().size() < 20) {
                    // Page size is 20: 5 rows ends paging with a fixed message, exactly 20 leaves
                    // load-more enabled.
                    this.fragment.listView.loadMoreEnd("已显示全部搜索结果");
                } else {
                    this.fragment.listView.loadMoreComplete();
                }
            }

            if (this.fragment.adapter.isEmpty()) {
                this.fragment.showEmptyView();
                this.fragment.onNoResult();
            } else {
                this.fragment.showContentView();
            }

        }
    }
}
