/*
 * Delivers a third-party order failure message to the ThirdChargeListener on the main looper; a
 * null listener drops it.
 */
package com.belvaza.ecard.recharge;

class ThirdOrderFailRunnable implements Runnable {

    final ThirdOrderCallback callback;
    final String message;

    ThirdOrderFailRunnable(ThirdOrderCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onOrderFailed(message);
        }
    }
}
