package com.belvaza.ui.activity;

class HideViewRunnable implements Runnable {
    final DelayedHideHandler handler;

    HideViewRunnable(DelayedHideHandler handler) {
        this.handler = handler;
    }

    public void run() {
        // 8 is View.GONE, so the tip also stops taking layout space.
        this.handler.activity.tabTip.setVisibility(8);
    }
}
