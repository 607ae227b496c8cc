/*
 * Watches the board list as it scrolls, to report visible ads and to load the next page. Ads are
 * reported only when the pager's current page matches this fragment's board type: 1 with HOT, 2
 * with ALL, 3 with SCHOOL. Near the end of the list it sets isLoading, marks loadType 2 and
 * advances pageIndex before calling loadData. BbsIndexListCallback later clears isLoading and
 * undoes the page step on failure.
 */
package com.belvaza.ui.fragment;

import android.widget.AbsListView;

import com.belvaza.utils.LogUtil2;

class BbsListScrollListener implements AbsListView.OnScrollListener {
    final FragmentBbsListItem fragment;

    BbsListScrollListener(FragmentBbsListItem fbli) {
        fragment = fbli;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Missing or empty data means there are no ads to report and nothing to page, so both
        // steps are skipped.
        if ((fragment.bbsAdapter.getData() == null) || (fragment.bbsAdapter.getData().size() == 0)) {
            return;
        }
        int count = fragment.viewPager.getCurrentItem();
        if ((count == 1) && (fragment.bbsType.equals(FragmentBbsListItem.Bbs_Type.HOT.getTypeValue()))) {
            fragment.reportAdShown(firstVisibleItem, visibleItemCount);
        } else if ((count == 2) && (fragment.bbsType.equals(FragmentBbsListItem.Bbs_Type.ALL.getTypeValue()))) {
            fragment.reportAdShown(firstVisibleItem, visibleItemCount);
        } else if ((count == 3) && (fragment.bbsType.equals(FragmentBbsListItem.Bbs_Type.SCHOOL.getTypeValue()))) {
            fragment.reportAdShown(firstVisibleItem, visibleItemCount);
        }
        // The trigger is an exact match. With 20 rows and position 16 last visible, 20 - 16 = 4
        // and the next page loads; at 15 or 17 nothing happens. isLoading stops repeated scroll
        // events from sending duplicate requests.
        if ((fragment.bbsAdapter.getData().size() - fragment.xListView.getLastVisiblePosition() != 4) || (!fragment.hasMore) || (fragment.isLoading)) {
            return;
        }
        fragment.isLoading = true;
        fragment.loadType = 2;
        fragment.pageIndex = (1 + fragment.pageIndex);
        LogUtil2.debug("xlistView -- infoResults.size() == " + fragment.bbsAdapter.getData().size());
        LogUtil2.debug("xlistView -- xflash_list.getLastVisiblePosition() == " + fragment.xListView.getLastVisiblePosition());
        fragment.loadData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
