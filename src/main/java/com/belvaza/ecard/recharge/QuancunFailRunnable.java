/*
 * Delivers a failed bank recharge to the PayResultListener on the main looper, where
 * QuancunPayCallback posts it; a null listener drops the message.
 */
package com.belvaza.ecard.recharge;

class QuancunFailRunnable implements Runnable {

    final QuancunPayCallback callback;
    final String message;

    QuancunFailRunnable(QuancunPayCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onPayFailed(message);
        }
    }
}
