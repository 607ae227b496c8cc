package com.belvaza.ui.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
    final DelayedHideHandler handler;

    HideViewRunnable(DelayedHideHandler handler) {
        this.handler = handler;
    }

    public void run() {
        // GONE, so the tip also stops taking layout space.
        this.handler.activity.tabTip.setVisibility(View.GONE);
    }
}
