/*
 * Listens for the user info change broadcast and reloads the login user from the bean factory into
 * the activity. It then refreshes the shortcuts and the tab's student circle flag.
 */
package com.belvaza.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.utils.shortcut.ShortcutHelper;

class UserInfoChangeReceiver extends BroadcastReceiver {
    final IndexActivity activity;

    UserInfoChangeReceiver(IndexActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored. If the bean factory returns no user,
        // loginUser becomes null and the UI is left unchanged.
        if (intent != null && "com.belvaza.ui.activity.mysetting.userinfo_change".equals(intent.getAction())) {
            this.activity.loginUser = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
            if (this.activity.loginUser != null) {
                ShortcutHelper.getInstance().updateDynamicShortcuts();
                this.activity.tabView.setStuCircleShow(this.activity.loginUser.isStuCircleShow());
            }
        }

    }
}
