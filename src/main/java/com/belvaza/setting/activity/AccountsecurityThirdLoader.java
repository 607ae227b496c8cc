/*
 * Runnable that loads the account's linked third-party accounts. The result goes to
 * AccountsecurityThirdBindCallback, which gets this loader and so its activity.
 */
package com.belvaza.setting.activity;

import com.belvaza.setting.remote.GetAssociationThirdApi;

/**
 * 读取当前账号已关联的第三方账号, 结果交给 AccountsecurityThirdBindCallback 显示。
 */
class AccountsecurityThirdLoader implements Runnable {
    final AccountsecurityDetailAcivity activity;

    AccountsecurityThirdLoader(AccountsecurityDetailAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The API object is built from the activity on every run, so each run sends a new request.
        new GetAssociationThirdApi(activity).getAssociationThird(new AccountsecurityThirdBindCallback(this));
    }
}
