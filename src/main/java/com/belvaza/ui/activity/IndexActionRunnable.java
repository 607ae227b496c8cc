/*
 * Runnable that passes a stored position to the index activity's bbsFragment, and does nothing if
 * that fragment is still null.
 */
package com.belvaza.ui.activity;

class IndexActionRunnable implements Runnable{
    final IndexActivity activity;
    final int position;

    IndexActionRunnable(IndexActivity activity,int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if(activity.bbsFragment != null){
            activity.bbsFragment.setPosition(position);
        }
    }
}
