package com.belvaza.basebusiness.activity;

/**
 * Sends an SMS code to the saved phone once the login screen has opened (login mode 3).
 */
class AutoSendCodeRunnable implements Runnable {

    AutoSendCodeRunnable(LoginAndRegistActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    final LoginAndRegistActivity activity;
    final String phone;

    @Override
    public void run() {
        String account = activity.normalizePhone(phone);
        if (!"".equals(account)) {
            activity.loginBusiness.requestVerificationCode(account, 1, "registAndLogin");
        }
    }
}
