/*
 * During a swipe-back gesture, makes the current window transparent and scales the previous
 * activity's content so that it appears just behind. The previous activity comes from
 * ActivityStackManager and gets the stored window background colour. When the scroll returns to 0,
 * both pages go back to full scale and the current window gets its background colour back.
 */
package com.belvaza.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import com.belvaza.basebusiness.business.ActivityStackManager;
import com.belvaza.utils.LogUtil2;

class SwipeBackScrollListener implements SwipeBackLayout.ScrollListener {
    final WXSwipeBackActivity activity;

    SwipeBackScrollListener(WXSwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(float scrollPercent, boolean release) {
        // A transparent background on the swiped window lets the previous page show through.
        this.activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        LogUtil2.logTag("WXSwipeBackActivity", "scrollPercent:" + scrollPercent);
        LogUtil2.logTag("WXSwipeBackActivity", "release:" + release);
        Activity beforeActivity = ActivityStackManager.getInstance().getPreviousActivity();
        LogUtil2.logTag("WXSwipeBackActivity", "beforeActivity:" + beforeActivity);
        // Skipped when there is no previous activity or when it is this same activity, so a page
        // on its own only turns transparent.
        if (beforeActivity != null && beforeActivity != this.activity) {
            View decorView = beforeActivity.getWindow().getDecorView();
            if (decorView != null) {
                decorView.setBackgroundColor(this.activity.mWindowBackgroudColor);
                View contentView = decorView.findViewById(android.R.id.content);
                if (contentView != null) {
                    // The logged value is only for diagnostics; for example, a width of 1000 at
                    // percent 0.5 logs 50.
                    LogUtil2.logTag("WXSwipeBackActivity", "scale:" + (float) contentView.getWidth() * 0.1F * (1.0F - scrollPercent));
                    // the previous page grows from 95% to full size while swiping
                    contentView.setScaleX(0.95F + 0.05F * scrollPercent);
                    contentView.setScaleY(0.95F + 0.05F * scrollPercent);
                    // At 0 the formula gives 0.95, so this explicit reset is needed to leave the
                    // previous page at full size.
                    if (scrollPercent == 0.0F) {
                        contentView.setScaleX(1.0F);
                        contentView.setScaleY(1.0F);
                        this.activity.getWindow().getDecorView().setBackgroundColor(this.activity.mWindowBackgroudColor);
                    }
                }
            }
        }

    }
}
