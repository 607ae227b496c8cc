package com.belvaza.basebusiness.activity;

/**
 * Runs after the icons have been laid out, so the last third-party login tip can be placed.
 */
class ResumeRunnable implements Runnable {

    ResumeRunnable(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showThirdLoginTip();
        }
    }
}
