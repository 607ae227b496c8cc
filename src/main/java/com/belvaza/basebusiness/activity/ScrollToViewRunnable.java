package com.belvaza.basebusiness.activity;

import android.view.View;

/**
 * Scrolls the parent so that the end of the content is in sight.
 */
class ScrollToViewRunnable implements Runnable {

    ScrollToViewRunnable(View scrollViewParent, View view) {
        this.scrollViewParent = scrollViewParent;
        this.view = view;
    }

    final View scrollViewParent;
    final View view;

    @Override
    public void run() {
        int offset = view.getMeasuredHeight() - scrollViewParent.getHeight();
        if (offset < 0) {
            offset = 0;
        }
        scrollViewParent.scrollTo(0, offset);
    }
}
