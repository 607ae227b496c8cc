package com.belvaza.ui.activity.bbs.adapter;

import com.belvaza.rest.entities.bbs.BbsInfoResult;

/**
 * Hears of a post loaded again (BbsInfoLoader), so that a list can show its new state.
 */
public interface BbsInfoListener {
	void onInfoLoaded(BbsInfoResult infoResult);
}
