/*
 * Completion step for an attention submit: when AttentionBusiness reports done, it posts a
 * DelayedRefreshTask built from this callback to the owner view's handler, to run after 1000 ms.
 */
package com.belvaza.bbs.widget;

import com.belvaza.bbs.business.AttentionBusiness;

class DelayedRefreshCallback implements AttentionBusiness.AttentionCallback {
    final CounterCallback parent;
    final long requestedCount;

    DelayedRefreshCallback(CounterCallback parent, long requestedCount) {
        this.parent = parent;
        this.requestedCount = requestedCount;
    }

    @Override
    public void onBusinessDone() {
        parent.owner.view.handler.postDelayed(new DelayedRefreshTask(this), 1000L);
    }
}
