/*
 * Passes the info result loaded by BbsInfoLoader straight to TopicDetailActivity.onBbsInfoLoaded,
 * with no checks or changes.
 */
package com.belvaza.ui.activity.bbs;

import com.belvaza.rest.entities.bbs.BbsInfoResult;

class TopicInfoCallback implements BbsInfoLoader.OnLoadedListener {
	final TopicDetailActivity activity;
	TopicInfoCallback(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(BbsInfoResult result) {
		activity.onBbsInfoLoaded(result);
	}
}
