/*
 * Base for the home-screen widget providers. Subclasses build the whole RemoteViews from the
 * helper reads of login state, card binding and the stored balance. Both the system's onUpdate and
 * the static updateWidgets push that single RemoteViews to every placed instance. updateWidgets
 * finds this app's providers among all installed ones and creates each one by reflection, so each
 * provider class handled there needs a public no-argument constructor and must extend this class.
 */
package com.belvaza.ui.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.LogUtil2;

/**
 * 桌面小部件的基类：每次更新时由子类按登录状态、绑卡状态和余额重建整个 RemoteViews。
 */
public abstract class BaseAppWidget extends AppWidgetProvider {

    protected abstract RemoteViews createRemoteViews(Context context);

    protected abstract String getWidgetName();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtil2.log(getWidgetName() + "--onUpdate");
        // Every id gets the same RemoteViews, since the view depends only on app state and not on
        // which instance it is.
        appWidgetManager.updateAppWidget(appWidgetIds, createRemoteViews(context));
    }

    /**
     * 让本应用放在桌面上的所有小部件按当前状态重新绘制。
     */
    public static void updateWidgets() {
        Context context = SystemApplication.getContextInstance();
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        // Providers from other packages are skipped. A provider with no placed instance is skipped
        // too, so nothing is built for it.
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (!context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids != null && ids.length > 0) {
                try {
                    // A provider class that is not a BaseAppWidget fails the cast and is only
                    // logged; the remaining providers still update.
                    BaseAppWidget widget = (BaseAppWidget) Class.forName(info.provider.getClassName()).newInstance();
                    manager.updateAppWidget(ids, widget.createRemoteViews(context));
                } catch (Exception e) {
                    LogUtil2.error("小部件更新失败：" + e);
                }
            }
        }
    }

    protected boolean isLogin() {
        return ApplicationPreference.getInstance().isLoginStatus();
    }

    protected boolean isBindCard() {
        LoginUserResult user = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
        return user != null && user.getBindCard();
    }

    /**
     * 余额（元，两位小数），没有余额时为 "--"
     */
    protected String getBalance() {
        // The stored money is in cents, and -1 means there is no balance. For example, 1234 gives
        // "12.34" and 5 gives "0.05".
        int money = EcardBalanceStore.getInstance().getMoney();
        if (money == -1) {
            return "--";
        }
        return String.format("%.2f", money / 100f);
    }

    /**
     * 充值按钮打开的页面：未绑卡去绑卡，可一键充值回首页，否则进入充值页面。
     */
    protected Intent createRechargeIntent(Context context, boolean isBindCard, boolean isOneKeyPay) {
        String page = "chargeMoney";
        // An unbound card wins over one-key pay: it always leads to bindEcard, whatever
        // isOneKeyPay is.
        if (!isBindCard) {
            page = "bindEcard";
        } else if (isOneKeyPay) {
            page = "homeView";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("campusapp://campus.example?page=" + page));
        // Setting the package keeps the deep link inside this app even if another app handles the
        // same scheme.
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
