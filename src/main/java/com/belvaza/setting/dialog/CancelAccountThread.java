/*
 * Background worker that clears the stored login state, calls the server logout, and then posts
 * CancelAccountFinishTask back through the dialog's main handler.
 */
package com.belvaza.setting.dialog;

import com.belvaza.net.SignedRequest;

class CancelAccountThread extends Thread {
    final CancelAccountDialog dialog;

    CancelAccountThread(CancelAccountDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void run() {
        try {
            this.dialog.preference.setLoginStatus(false);
            this.dialog.preference.setLogout(true);
            this.dialog.preference.setToken("");
            new SignedRequest().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.mainHandler.post(new CancelAccountFinishTask(this));
    }

}
