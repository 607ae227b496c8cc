/*
 * Delivers a token failure message to the TokenListener on the main looper; a null listener drops
 * it.
 */
package com.belvaza.ecard.recharge;

class TokenFailRunnable implements Runnable {

    final TokenCallback callback;
    final String message;

    TokenFailRunnable(TokenCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onTokenFailed(message);
        }
    }
}
