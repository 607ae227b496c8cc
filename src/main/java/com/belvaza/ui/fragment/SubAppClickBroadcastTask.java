/*
 * Sends the "action_sub_app_click" broadcast through the application context;
 * SubAppLauncher.recordAppId posts it with a delay after saving a new clicked id.
 */
package com.belvaza.ui.fragment;

import android.content.Intent;

import com.belvaza.support.SystemApplication;

final class SubAppClickBroadcastTask implements Runnable {
    @Override
    public void run() {
        SystemApplication.getContextInstance().sendBroadcast(new Intent("action_sub_app_click"));
    }
}
