/*
 * Tracks in the activity's isSwipeBack flag whether a swipe-back is in progress. The flag is set
 * once the drag passes the threshold, and after that every state change sets it to true for any
 * state other than 0.
 */
package com.belvaza.ui.activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import com.belvaza.utils.LogUtil2;

class SwipeBackStateListener implements SwipeBackLayout.SwipeListener {
    final WXSwipeBackActivity activity;

    SwipeBackStateListener(WXSwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        LogUtil2.log("--滑动返回--onEdgeTouch " + edgeFlag);
    }

    @Override
    public void onScrollOverThreshold() {
        LogUtil2.log("--滑动返回--onScrollOverThreshold ");
        this.activity.isSwipeBack = true;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
        LogUtil2.log("--滑动返回--onScrollStateChange " + state + "___" + scrollPercent);
        // A change to state 0 clears the flag, even if the threshold set it earlier.
        this.activity.isSwipeBack = state != 0;
    }
}
