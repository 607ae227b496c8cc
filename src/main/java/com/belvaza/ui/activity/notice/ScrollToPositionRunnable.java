/*
 * Selects a row in NoticeMenuActivity's list, adding 1 to the index, so position 0 selects list
 * index 1.
 */
package com.belvaza.ui.activity.notice;

class ScrollToPositionRunnable implements Runnable {
	final NoticeMenuActivity activity;
    final int position;
    
    ScrollToPositionRunnable(NoticeMenuActivity activity, int position) {
         super();
         this.activity = activity;
         this.position = position;
    }
    
    @Override
    public void run() {
         activity.listView.setSelection(position + 1);
    }
}
