package com.belvaza.basebusiness.business;

import com.belvaza.net.LoginTimeoutException;

/**
 * Runs on the main thread after SessionCheckThread's sync found the login expired, and asks the
 * user to log in again with the exception's message.
 */
class SessionTimeoutTask implements Runnable {
    final SessionCheckThread thread;
    final LoginTimeoutException exception;

    SessionTimeoutTask(SessionCheckThread thread, LoginTimeoutException exception) {
        this.thread = thread;
        this.exception = exception;
    }

    @Override
    public void run() {
        thread.owner.showReloginDialog(exception.getMessage());
    }
}
