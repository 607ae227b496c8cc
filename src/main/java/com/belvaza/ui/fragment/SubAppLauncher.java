/*
 * Opens a tapped sub-app entry. onAppClick records the app as clicked and logs the click to the
 * server. It then checks the logged-in user's mobile, card and student bindings in that order and
 * sends the user to the first missing one. Otherwise the app's type string picks how it opens: web
 * view, in-app activity, external app with session extras, or URI intent. When an external app
 * can't be started, the user can download its APK in a progress dialog whose cancel paths stop
 * downloadTask.
 */
package com.belvaza.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.request.RequestDownload;
import com.beldatix.mobile.client.result.ResultDownload;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.remote.RemoteAccessor;
import com.beldatix.remote.RemoteAsyncTask;
import com.beldatix.remote.download.DownloadTaskCallback;
import com.wanmei59.hieu.R;
import com.belvaza.common.PathConfig;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResult;
import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.rest.entities.index.SubAppClickLogReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.activity.Register_InputPhoneNumActivity;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.ui.activity.ecard.StudentBindActivity;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.webview.activity.WXWebViewActivity;

public class SubAppLauncher {
    public static final String ACTION_SUB_APP_CLICK = "action_sub_app_click";
    public static final int REQUEST_ECARD_BIND = 6;
    public static final int REQUEST_STUDENT_BIND = 7;
    /**
     * Clicked ids, loaded from EcardBalanceStore on first use and then shared by all instances. If
     * the store returns null it stays null: lookups report false, nothing is recorded, and the
     * load is tried again on the next call.
     */
    private static JSONArray clickedAppIds;
    private Context context;
    private RemoteAccessor accessor;
    private ApplicationPreference preference;
    private ProgressBar progressBar;
    private Dialog progressDialog;
    /**
     * Package-visible so the cancel listeners can stop it; it is null until downloadApp runs.
     */
    RemoteAsyncTask<ResultDownload> downloadTask;

    /**
     * The context must be an Activity whenever a bind screen is needed, since startIntentForResult
     * casts it; any other context throws ClassCastException there.
     */
    public SubAppLauncher(Context context) {
        this.context = context;
        this.preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
        this.accessor = BeanFactoryHelper.getFactory().getBean(RemoteAccessor.class);
    }

    /**
     * Must run before downloadApp, which passes progressDialog and progressBar to the download
     * callback. The bar is made determinate so it shows real progress rather than a spinner.
     */
    final void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("正在下载，请稍候...");
        View progressView = LayoutInflater.from(getContext()).inflate(R.layout.comp_progress, null);
        this.progressBar = ((ProgressBar) progressView.findViewById(R.id.progress));
        this.progressBar.setIndeterminate(false);
        builder.setView(progressView);
        builder.setNegativeButton("取消下载", new DownloadCancelClickListener(this));
        builder.setOnCancelListener(new DownloadCancelListener(this));
        this.progressDialog = builder.create();
        // Touches outside the dialog don't close it, so only the cancel button or cancelling the
        // dialog can stop the download.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }

    private void startIntent(Intent intent) {
        this.context.startActivity(intent);
    }

    private void startIntentForResult(Intent intent, int requestCode) {
        ((Activity) this.context).startActivityForResult(intent, requestCode);
    }

    /**
     * Loads the shared list on the first call if needed, then reports whether appId is already in
     * it.
     */
    public static boolean isAppIdRecorded(String appId) {
        if (clickedAppIds == null) {
            clickedAppIds = BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class).getClickedAppIds();
        }
        return containsAppId(appId);
    }

    private Context getContext() {
        return this.context;
    }

    /**
     * The URL is the server URL + "~/apk/p_" + app id; id 15 gives <server>~/apk/p_15.apk. The
     * file is saved in the download directory as the app name plus ".apk". Long.parseLong throws
     * NumberFormatException for a non-numeric file size, before any task is created.
     */
    void downloadApp(SubApp subApp) {
        String apkUrl = this.preference.getServerUrl() + "~/apk/p_" + subApp.getId() + ".apk";
        String apkFileName = subApp.getName() + ".apk";
        RequestDownload downloadRequest = new RequestDownload(null, apkUrl);
        DownloadTaskCallback downloadCallback = new DownloadTaskCallback();
        downloadCallback.setContext(getContext());
        downloadCallback.setProgressDialog(this.progressDialog);
        downloadCallback.setProgressBar(this.progressBar);
        this.downloadTask = this.accessor.downloadAsync(true, downloadRequest.getDownloadUrl(), Long.parseLong(subApp.getAppFileSize()), PathConfig.getDownloadDir(), apkFileName, downloadCallback);
    }

    /**
     * Each id is added only once. A new id is appended, the whole list is saved back to the store,
     * and the click broadcast is posted to run 2 seconds later on the calling thread's looper.
     */
    public static void recordAppId(String appId) {
        if (clickedAppIds == null) {
            clickedAppIds = BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class).getClickedAppIds();
        }
        if ((clickedAppIds != null) && (!containsAppId(appId))) {
            clickedAppIds.add(appId);
            BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class).saveClickedAppIds(clickedAppIds);
            new Handler().postDelayed(new SubAppClickBroadcastTask(), 2000L);
        }
    }

    private void logAppClick(SubApp subApp) {
        SubAppClickLogReqData subAppClickLogReqData = new SubAppClickLogReqData();
        subAppClickLogReqData.setAppid(subApp.getId());
        new SessionNetClient().postAsync(subAppClickLogReqData.getRequestMethod(), subAppClickLogReqData.toJsonString(), new SubAppClickLogCallback(this));
    }

    /**
     * Linear scan that returns true on the first stored string equal to appId; it returns false
     * when the list is null or has no match.
     */
    private static boolean containsAppId(String appId) {
        boolean bool = false;
        if (clickedAppIds != null) {
            for (int count = 0; ; count++) {
                if (count >= clickedAppIds.size()) {
                    break;
                }
                if (clickedAppIds.getString(count).equals(appId)) {
                    return true;
                }
            }
        }
        return bool;
    }

    private void showToast(String message) {
        ToastHelper.show(this.context, message);
    }

    /**
     * The click is recorded and logged before the binding checks, so it counts even when the user
     * is sent to a bind screen instead.
     */
    public void onAppClick(SubApp subApp) {
        LoginUserResult loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        recordAppId(subApp.getRedDotId());
        logAppClick(subApp);
        // Only the first unmet requirement is handled (phone, then card, then student): its screen
        // opens, a toast explains it, and the method returns.
        if ((subApp.isNeedMobile()) && (!loginUser.isBindMobile())) {
            Intent intent = new Intent();
            intent.setClass(getContext(), Register_InputPhoneNumActivity.class);
            intent.putExtra("BUNDLE_KEY_BIND_MOBILE", true);
            this.context.startActivity(intent);
            showToast("此应用需要绑定手机号");
            return;
        }
        if ((subApp.isIsBindEcard()) && (!loginUser.getBindCard())) {
            startIntentForResult(new Intent(getContext(), EcardBindActivity.class), REQUEST_ECARD_BIND);
            showToast("此应用需要绑定校园卡");
            return;
        }
        if ((subApp.isIsBindStudent()) && (!loginUser.getBindStu())) {
            startIntentForResult(new Intent(getContext(), StudentBindActivity.class), REQUEST_STUDENT_BIND);
            showToast("此应用需要绑定学生信息");
            return;
        }
        // Uri.getPort gives -1 when the server URL has no port, so the "server_port" extra is then
        // "-1".
        Uri serverUri = Uri.parse(this.preference.getServerUrl());
        // Types "3", "8" and "7" open straight in the web view. The others are matched below, and
        // a type none of them names, such as "5", does nothing.
        if ((!"3".equals(subApp.getType())) && (!"8".equals(subApp.getType())) && (!"7".equals(subApp.getType()))) {
            if ("1".equals(subApp.getType())) {
                try {
                    // The path is taken as an activity class name; if the class can't be loaded or
                    // started, a toast is shown instead.
                    Class activityClass = Class.forName(subApp.getPath());
                    startIntent(new Intent(getContext(), activityClass));
                    return;
                } catch (Exception e) {
                    showToast("此功能暂不支持");
                    return;
                }
            }
            // The path is used as the target package and getFullClassName as the component. The
            // session is sent under both "token" and "session", along with host, port, sn and
            // version code. If the app isn't installed, startActivity throws
            // ActivityNotFoundException, which leads to the download prompt.
            if (("2".equals(subApp.getType())) || ("4".equals(subApp.getType()))) {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setClassName(subApp.getPath(), subApp.getFullClassName());
                    intent.putExtra("server_ip", serverUri.getHost());
                    intent.putExtra("server_port", String.valueOf(serverUri.getPort()));
                    intent.putExtra("token", this.preference.getSession());
                    intent.putExtra("session", this.preference.getSession());
                    intent.putExtra("sn", subApp.getSn());
                    // Both the e-card info JSON and the user's toString are added only for apps
                    // that require a bound card.
                    if (subApp.isIsBindEcard()) {
                        intent.putExtra("ecardInfo", JSONObject.toJSONString(BeanFactoryHelper.getFactory().getBean(LoginEcardInfoResult.class)));
                    }
                    if (subApp.isIsBindEcard()) {
                        intent.putExtra("userInfoJsonObject", loginUser.toString());
                    }
                    intent.putExtra("versioncode", AppUtils.getVersionCode(getContext()));
                    startIntent(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("温馨提示");
                    builder.setMessage("尚未安装该应用，是否现在下载并安装？");
                    builder.setCancelable(false);
                    builder.setPositiveButton("马上下载", new SubAppDownloadConfirmListener(this, subApp));
                    builder.setNegativeButton("取消", new DialogDismissListener(this));
                    builder.show();
                    return;
                }
            }
            // Types "9" and "10" both start an implicit intent whose data is the path parsed as a
            // URI; if no activity handles it, a toast is shown.
            if ("9".equals(subApp.getType())) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(subApp.getPath()));
                    startIntent(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("此功能暂不支持");
                    return;
                }
            }
            if ("10".equals(subApp.getType())) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(subApp.getPath()));
                    startIntent(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("此功能暂不支持");
                    return;
                }
            }
            // Type "12" opens the web view through startWithFlag with the flag set to true.
            if ("12".equals(subApp.getType())) {
                WXWebViewActivity.startWithFlag(getContext(), subApp.getName(), subApp.getPath(), true);
                return;
            }
        } else {
            WXWebViewActivity.start(getContext(), subApp.getName(), subApp.getPath());
            return;
        }
    }
}
