/*
 * Passes a loaded BbsInfoResult to the fragment, which updates an item with it, always with a
 * fixed second argument of 0.
 */
package com.belvaza.ui.fragment;

import com.belvaza.rest.entities.bbs.BbsInfoResult;

class BbsInfoCallback implements com.belvaza.ui.activity.bbs.adapter.BbsInfoListener {
    final FragmentBbsListItem fragment;

    BbsInfoCallback(FragmentBbsListItem fbli) {
        fragment = fbli;
    }

    @Override
    public void onInfoLoaded(BbsInfoResult infoResult) {
        fragment.updateItem(infoResult, 0);
    }
}
