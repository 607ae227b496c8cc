/*
 * Background refresh for the widgets. onHandleIntent runs on the IntentService worker thread, so
 * the blocking post is allowed here. The balance it stores is what BaseAppWidget.getBalance reads
 * when updateWidgets redraws.
 */
package com.belvaza.ui.appwidget;

import android.app.IntentService;
import android.content.Intent;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.ecard.f.BalanceUpdater;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.ecard.LoginEcardInfoRequest;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResponse;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResult;
import com.belvaza.utils.LogUtil2;

/**
 * 刷新桌面小部件：登录时先向服务器取最新余额（S01004）保存，再让所有小部件重绘。
 */
public class WidgetService extends IntentService {

    public WidgetService() {
        super("WidgetService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (ApplicationPreference.getInstance().isLoginStatus()) {
            try {
                LoginEcardInfoRequest req = new LoginEcardInfoRequest();
                LoginEcardInfoResult result = new SessionNetClient().post(req.getRequestMethod(), req.toJsonString(),
                        new LoginEcardInfoResponse());
                // A null result leaves both the old balance and the old update time in place.
                if (result != null) {
                    BalanceUpdater.updateBalance(result);
                    ApplicationPreference.getInstance().setWidgetBalanceUpdateTime(System.currentTimeMillis());
                }
            } catch (Exception e) {
                LogUtil2.error("小部件刷新余额失败：" + e);
            }
        }
        // Runs even when logged out or when the request failed, so the widgets still redraw with
        // the current state.
        BaseAppWidget.updateWidgets();
    }
}
