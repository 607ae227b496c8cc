/*
 * Runs the index screen's startup work in a single pass, mostly as one-way calls into the login,
 * push, shortcut, dialog, bbs and logging helpers. It starts card emulation only for a user who
 * has a virtual card that is also bound. It gives the scanner a CampusCardInfoProvider and the
 * update manager an UpdateCheckCallback, and both are built around this runnable so they can reach
 * the activity.
 */
package com.belvaza.ui.activity;

import com.belvaza.basebusiness.business.BaseServiceFactory;
import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.bbs.business.BbsInitializer;
import com.belvaza.hce.HceHelper;
import com.belvaza.imnew.ChatLoginHelper;
import com.belvaza.push.PushUtils;
import com.belvaza.service.LogService;
import com.belvaza.splashscreen.request.SplashScreenLoader;
import com.belvaza.ui.homedialog.HomeDialogManager;
import com.belvaza.utils.LogUtil2;
import com.belvaza.utils.shortcut.ShortcutHelper;
import com.zbar.lib.CaptureActivity;

class IndexInitRunnable implements Runnable {
    final IndexActivity activity;

    IndexInitRunnable(IndexActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ChatLoginHelper.login();
        this.activity.handleIntentExtras(this.activity.getIntent());
        PushUtils.fetchUserTags();
        ShortcutHelper.getInstance().updateDynamicShortcuts();
        (new HomeDialogManager(this.activity)).show();
        this.activity.fetchXunFeiPolicy();
        this.activity.registerObservers();
        (new BbsInitializer()).init();
        LogService.start();
        // loginUser must be non-null and both flags must be true; otherwise the card emulation
        // step is skipped.
        if (this.activity.loginUser != null && this.activity.loginUser.getVirtualCard() && this.activity.loginUser.getBindCard()) {
            LogUtil2.log("已开通虚拟校园卡，并且已绑卡。启动HCE");

            // If the card number does not parse as a long, or HceHelper throws, the error is
            // logged and the rest of startup still runs.
            try {
                HceHelper.start(this.activity, Long.parseLong(this.activity.loginUser.getDefaultEcardAsn()), this.activity.loginUser.getCustomId() + "", this.activity.loginUser.getMobile(), this.activity.loginUser.getDefaultEcardOutId(), this.activity.getApplicationPreference().getCampusCode(), this.activity.loginUser.getName(), this.activity.loginUser.getEcardCustomerid());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.logFormat("---开始HCE门禁出错：" + e.getMessage());
            }
        }

        (new SplashScreenLoader(this.activity)).requestSplashScreen();
        CaptureActivity.setUserInfoProvider(new CampusCardInfoProvider(this));
        this.activity.requestPermissionsAndLocate();
        BaseServiceFactory.createService(this.activity).refreshAvatar();
        UpdateManager.getInstance().requestUpdate(true, new UpdateCheckCallback(this));
    }

}
