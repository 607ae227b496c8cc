/*
 * Reports a null third-party ways list to the manager's listener on the main looper, which marks
 * the load as failed.
 */
package com.belvaza.ecard.recharge;

class ThirdWaysFailRunnable implements Runnable {

    final ThirdWaysCallback callback;

    ThirdWaysFailRunnable(ThirdWaysCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.manager.listener != null) {
            callback.manager.listener.onThirdWaysLoaded(null);
        }
    }
}
