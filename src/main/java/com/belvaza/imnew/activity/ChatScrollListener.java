/*
 * Loads older messages when the chat list comes to rest at its top. onScroll records the first
 * visible row, and onScrollStateChanged checks it once scrolling goes idle.
 */
package com.belvaza.imnew.activity;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final WXChatActivity activity;
    /**
     * Refreshed on every scroll callback; 0 means the top row is visible.
     */
    private int firstVisibleItem;

    ChatScrollListener(WXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scrolled to the top: load earlier messages
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0) {
            // The oldest loaded message is passed as the anchor, or null when the list is empty.
            activity.chatPresenter.loadHistory(activity.messages.size() > 0 ? activity.messages.get(0) : null);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }
}
