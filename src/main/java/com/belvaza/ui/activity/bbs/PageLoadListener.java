/*
 * Passes the list's pull-to-refresh and load-more events to the topic detail activity. Before each
 * call it sets loadMode to 0 for a refresh and to 1 for a load-more.
 */
package com.belvaza.ui.activity.bbs;

import com.beldatix.common.view.XListView;

class PageLoadListener implements XListView.RefreshListener{
		final TopicDetailActivity activity;
		PageLoadListener(TopicDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onRefresh() {
			activity.loadMode = 0;
			activity.refresh();
		}

		@Override
		public void onLoadMore() {
			activity.loadMode = 1;
			activity.loadMore();	
		}
	}
