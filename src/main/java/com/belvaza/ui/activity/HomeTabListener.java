/*
 * Routes bottom tab clicks. A normal click switches to the tab and records it as pendingTab, while
 * a repeated click (onReClick) refreshes or reloads that tab's fragment.
 */
package com.belvaza.ui.activity;

import com.belvaza.ui.widget.HomeTabView;
import com.belvaza.utils.LogUtil2;

class HomeTabListener implements HomeTabView.OnTabClickListener {
    final IndexActivity activity;

    HomeTabListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReClick(int index) {
        LogUtil2.log("fragment--onReClick---index：" + index);
        // Only the bbs, message and job tabs respond to a repeated click. Each fragment is skipped
        // when it has not been created yet.
        if (index == IndexActivity.TAB_BBS) {
            if (this.activity.bbsFragment != null) {
                this.activity.bbsFragment.refresh();
            }
        } else if (index == IndexActivity.TAB_MESSAGE) {
            if (this.activity.messageFragment != null) {
                this.activity.messageFragment.refresh();
            }
        } else if (index == IndexActivity.TAB_JOB && this.activity.talentFragment != null) {
            this.activity.talentFragment.loadUrl();
        }
    }

    @Override
    public void onClick(int index) {
        LogUtil2.log("fragment--onClick---index：" + index);
        // The switch happens before pendingTab is updated, so switchTab still sees the previous
        // pending value.
        this.activity.switchTab(index);
        this.activity.pendingTab = index;
    }

}
