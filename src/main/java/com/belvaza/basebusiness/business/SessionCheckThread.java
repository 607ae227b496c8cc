/*
 * Runs SignedRequest.syncAll off the main thread. On success it closes any open relogin dialog,
 * and on LoginTimeoutException it posts SessionTimeoutTask to the owner's main-thread handler.
 * Other exceptions are only printed.
 */
package com.belvaza.basebusiness.business;

import com.belvaza.net.LoginTimeoutException;
import com.belvaza.net.SignedRequest;

class SessionCheckThread extends Thread {
    final SessionManager owner;
    SessionCheckThread(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            new SignedRequest().syncAll();
            if (owner.reloginDialog != null) owner.reloginDialog.dismiss();
        } catch (LoginTimeoutException e) {
            owner.handler.post(new SessionTimeoutTask(this, e));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
