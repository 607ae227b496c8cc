/*
 * Reaches the gag-user item widget through the click listener that created it, and sets its status
 * text to "已解禁" when the unban is reported.
 */
package com.belvaza.interest.widget;

import com.belvaza.interest.business.UnbanManager;

class GagUserUnbanCallback implements UnbanManager.UnbanListener {
    
    final GagUserClickListener clickListener;

    GagUserUnbanCallback(GagUserClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUnbanned() {
        this.clickListener.widget.statusText.setText("已解禁");
    }

}
