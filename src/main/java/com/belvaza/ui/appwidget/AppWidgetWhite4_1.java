/*
 * Builds the white-layout widget with a balance cell and cells for scan, recharge, virtual card
 * code and bill history. When logged in, it hides the login cell, shows the balance, and reads
 * LoginUserResult from the bean factory to choose one of three cell sets. When logged out, it
 * shows the login cell and sends the logout, charge, scan and code taps to LandPageActivity.
 * Recharge targets come from createRechargeIntent in BaseAppWidget, given the bind and one-key
 * flags.
 */
package com.belvaza.ui.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.activity.ScanBracodeActivity;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.utils.LogUtil2;
import com.belvaza.webview.activity.WXWebViewActivity;

public class AppWidgetWhite4_1 extends BaseAppWidget {

    private static final String TAG = "AppWidgetWhite4_1";

    @Override
    protected RemoteViews createRemoteViews(Context context) {
        LogUtil2.log("AppWidgetWhite4_1--updateRemoteViews");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_white_4_1);
        if (isLogin()) {
            // Each branch sets both the logout and balance cells because their visibility is
            // swapped between the branches.
            remoteViews.setViewVisibility(R.id.app_widget_ll_logout, View.GONE);
            remoteViews.setViewVisibility(R.id.app_widget_ll_balance, View.VISIBLE);
            remoteViews.setTextViewText(R.id.app_widget_text_money, getBalance());
            Intent intent = new Intent(context, SplashActivity.class);
            // Tapping the balance cell opens SplashActivity.
            remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_balance, PendingIntent.getActivity(context, 0, intent, 0));
            
            // Login details come from the bean factory rather than from the BaseAppWidget getters
            // used above.
            LoginUserResult loginUserResult = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
            boolean isBindCard = loginUserResult.getBindCard();//是否绑过卡（true表示绑过卡)
            boolean disAPPRecharge = loginUserResult.isOneKeyPay();//是否可一键充值（true表示可以）
            LogUtil2.log("getBindCard="+isBindCard+" isOneKeyPay="+disAPPRecharge);
            
            // With no recharge and no third-party pay, only history shows. Otherwise virtualCard
            // decides: true shows code and charge, false shows charge alone. So virtualCard
            // matters only when some payment option exists.
            if (!loginUserResult.isHasRecharge() && !loginUserResult.isHaveThirdPay()) {//交易流水账单
                remoteViews.setViewVisibility(R.id.app_widget_ll_code, View.GONE);
                remoteViews.setViewVisibility(R.id.app_widget_ll_charge, View.GONE);
                remoteViews.setViewVisibility(R.id.app_widget_ll_history, View.VISIBLE);
                
                // The history cell opens the e-card web page, with its URL passed in the webpath
                // extra.
                Intent mIntent = new Intent(context, WXWebViewActivity.class);
                // Extras are not part of PendingIntent identity. FLAG_UPDATE_CURRENT replaces the
                // webpath held by an existing matching PendingIntent with the current one.
                mIntent.putExtra("webpath", loginUserResult.getEcardH5Url());
                remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_history, PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                
                // Intent matching covers action and data, so this ACTION_VIEW intent with empty
                // data does not collide with the component-only intents on request code 0.
                Intent sacanIntent = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, ScanBracodeActivity.class);
                // Visibility of the scan cell is never set in this method, so it keeps the
                // layout's or an earlier update's value.
                remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_sao, PendingIntent.getActivity(context, 0, sacanIntent, 0));
            }else if (loginUserResult.getVirtualCard()) {//显示虚拟卡编号
                // Code and charge both show; their targets depend on the bind and one-key flags.
                remoteViews.setViewVisibility(R.id.app_widget_ll_code, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.app_widget_ll_charge, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.app_widget_ll_history, View.GONE);
                
                //充值
                remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_charge, PendingIntent.getActivity(context, 0, createRechargeIntent(context, isBindCard, disAPPRecharge), 0));
                //扫一扫
                Intent sacanIntent = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, ScanBracodeActivity.class);
                remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_sao, PendingIntent.getActivity(context, 0, sacanIntent, 0));
                //虚拟卡编号
                Intent codeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("campusapp://campus.example?page=virtualEcard"));
                // When the card is not bound, the code cell opens EcardBindActivity instead of the
                // virtual card deep link.
                remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_code, PendingIntent.getActivity(context, 0, !isBindCard?new Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, EcardBindActivity.class):codeIntent, 0));
            }else {//不显示虚拟卡编号
                // The code cell is hidden here, leaving only recharge and scan bound.
                remoteViews.setViewVisibility(R.id.app_widget_ll_code, View.GONE);
                remoteViews.setViewVisibility(R.id.app_widget_ll_charge, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.app_widget_ll_history, View.GONE);
                //充值
                remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_charge, PendingIntent.getActivity(context, 0, createRechargeIntent(context, isBindCard, disAPPRecharge), 0));
                //扫一扫
                Intent sacanIntent = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, ScanBracodeActivity.class);
                remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_sao, PendingIntent.getActivity(context, 0, sacanIntent, 0));
            }
        } else {
            //未登录
            remoteViews.setViewVisibility(R.id.app_widget_ll_code, View.VISIBLE);
            // When logged out, the code and charge cells stay visible, but each tap opens the
            // login page.
            remoteViews.setViewVisibility(R.id.app_widget_ll_charge, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.app_widget_ll_history, View.GONE);
            // This mirrors the logged-in branch: the logout cell is shown and the balance cell is
            // hidden.
            remoteViews.setViewVisibility(R.id.app_widget_ll_logout, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.app_widget_ll_balance, View.GONE);
            
            //点击开启登录页面
            Intent intent = new Intent(context, LandPageActivity.class);
            // The four cells share one intent and request code 0, so they get the same
            // PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_logout, PendingIntent.getActivity(context, 0, intent, 0));
            remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_charge, PendingIntent.getActivity(context, 0, intent, 0));
            remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_sao, PendingIntent.getActivity(context, 0, intent, 0));
            remoteViews.setOnClickPendingIntent(R.id.app_widget_ll_code, PendingIntent.getActivity(context, 0, intent, 0));
        }
        return remoteViews;
    }

    @Override
    protected String getWidgetName() {
        // This returns the runtime class's fully qualified name, which is distinct per subclass.
        return this.getClass().getName();
    }

}
