package com.belvaza.basebusiness.activity;

/**
 * Checks again after the security dialog has opened: once the environment is ready, the dialog
 * closes by itself.
 */
class SecurityCheckRunnable implements Runnable {

    SecurityCheckRunnable(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void run() {
        if (activity.getApplicationPreference().isChangeKeyStatus()
                && activity.securityDialog != null && activity.securityDialog.isShowing()) {
            activity.securityDialog.dismiss();
        }
    }
}
