/*
 * Builds the black-layout balance widget from the login, card-binding and balance state that
 * BaseAppWidget provides. When logged in, it shows either the balance with a refresh time or a
 * not-bound placeholder, and a tap opens SplashActivity. When logged out, it shows a login prompt,
 * hides the time line, and a tap opens LandPageActivity. getWidgetName gives each subclass its own
 * name.
 */
package com.belvaza.ui.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.ui.util.TimeFormatter;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.utils.LogUtil2;

public class AppWidgetBalanceBlack extends BaseAppWidget {

    private static final String TAG = "AppWidgetBalanceWhite";

    @Override
    protected RemoteViews createRemoteViews(Context context) {
        LogUtil2.log("AppWidgetBalanceWhite--updateRemoteViews");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_balance_black);
        if (isLogin()) {
            // This is set back to VISIBLE because the logged-out branch sets the same view to
            // GONE.
            remoteViews.setViewVisibility(R.id.appwidget_text_time, View.VISIBLE);
            Intent intent = new Intent(context, SplashActivity.class);
            if (isBindCard()) {// 已绑卡
                LogUtil2.log("AppWidgetBalanceWhite----已绑卡");
                remoteViews.setTextViewText(R.id.appwidget_text_money, "校园卡余额 ¥" + getBalance());
                // The time is taken when these views are built, not when the balance was fetched.
                String timeStr = TimeFormatter.format(System.currentTimeMillis());
                remoteViews.setTextViewText(R.id.appwidget_text_time, timeStr+" 更新");
            } else {// 未绑卡
                LogUtil2.log("AppWidgetBalanceWhite----未绑卡");
                remoteViews.setTextViewText(R.id.appwidget_text_money, "校园卡余额 ¥--");
                remoteViews.setTextViewText(R.id.appwidget_text_time, "未绑卡");
            }
            // Both branches use request code 0 on the same cell. FLAG_UPDATE_CURRENT updates an
            // existing matching PendingIntent in place rather than leaving it as it was.
            remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_balance, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            remoteViews.setTextViewText(R.id.appwidget_text_money, "登录掌上校园App后显示余额");
            remoteViews.setViewVisibility(R.id.appwidget_text_time, View.GONE);
            Intent intent = new Intent(context, LandPageActivity.class);
            remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_balance, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return remoteViews;
    }

    @Override
    protected String getWidgetName() {
        // This is the runtime class's fully qualified name, so each subclass reports a different
        // name.
        return this.getClass().getName();
    }

}
