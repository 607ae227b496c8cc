/*
 * Rebinds every row of the adapter reached through the click listener, so the red-dot state is
 * read again.
 */
package com.belvaza.basebusiness.adapter;

class SubAppNotifyRunnable implements Runnable {

    final SubAppClickListener clickListener;

    SubAppNotifyRunnable(SubAppClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.adapter.notifyDataSetChanged();
    }
}
