/*
 * Returns the login screen to idle after a request ends: the loading indicator is hidden, the
 * login button is reset and the send-code button is restored.
 */
package com.belvaza.basebusiness.activity;

class ResetStateRunnable implements Runnable {

    ResetStateRunnable(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void run() {
        activity.dismissLoading();
        activity.resetLoginButton(false);
        activity.send_validationcode.resetState();
    }
}
