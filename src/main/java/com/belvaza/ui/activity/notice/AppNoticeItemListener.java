/*
 * Forwards each item action from the notice adapter to the owning activity, which opens the notice
 * at that position.
 */
package com.belvaza.ui.activity.notice;

class AppNoticeItemListener implements AppNoticeAdapter.ItemActionListener {

    final AppNoticeActivity activity;

    AppNoticeItemListener(AppNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int position) {
        activity.openNotice(position);
    }
}
