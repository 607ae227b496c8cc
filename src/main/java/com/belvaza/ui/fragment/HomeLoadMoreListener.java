/*
 * Passes each load-more event from the home list view to the fragment as loadChoiceForYou(false).
 */
package com.belvaza.ui.fragment;

import com.belvaza.common.lib.pullrefresh.AutoLoadMoreListView;

/**
 * 加载更多回调
 */
class HomeLoadMoreListener implements AutoLoadMoreListView.OnLoadMoreListener {
   final FragmentHomeNew fragment;

   HomeLoadMoreListener(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadMore() {
      this.fragment.loadChoiceForYou(false);
   }
}
