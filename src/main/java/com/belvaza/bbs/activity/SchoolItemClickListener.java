/*
 * Forwards the "more" tap on a school post row to the activity, which opens the operate dialog for
 * that BbsInfoResult.
 */
package com.belvaza.bbs.activity;

import com.belvaza.bbs.adapter.SchoolBbsListAdapter;
import com.belvaza.rest.entities.bbs.BbsInfoResult;

class SchoolItemClickListener implements SchoolBbsListAdapter.OnItemMoreClickListener {
    final SchoolDetailsActivity activity;

    SchoolItemClickListener(SchoolDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(BbsInfoResult result) {
        activity.showOperateDialog(result);
    }
}
