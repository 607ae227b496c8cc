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
    private static JSONArray clickedAppIds;
    private Context context;
    private RemoteAccessor accessor;
    private ApplicationPreference preference;
    private ProgressBar progressBar;
    private Dialog progressDialog;
    RemoteAsyncTask<ResultDownload> downloadTask;

    public SubAppLauncher(Context paramContext) {
        this.context = paramContext;
        this.preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
        this.accessor = BeanFactoryHelper.getFactory().getBean(RemoteAccessor.class);
    }

    final void showProgressDialog() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(getContext());
        localBuilder.setTitle("正在下载，请稍候...");
        View localView = LayoutInflater.from(getContext()).inflate(R.layout.comp_progress, null);
        this.progressBar = ((ProgressBar) localView.findViewById(R.id.progress));
        this.progressBar.setIndeterminate(false);
        localBuilder.setView(localView);
        localBuilder.setNegativeButton("取消下载", new DownloadCancelClickListener(this));
        localBuilder.setOnCancelListener(new DownloadCancelListener(this));
        this.progressDialog = localBuilder.create();
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }

    private void startIntent(Intent paramIntent) {
        this.context.startActivity(paramIntent);
    }

    private void startIntentForResult(Intent paramIntent, int paramInt) {
        ((Activity) this.context).startActivityForResult(paramIntent, paramInt);
    }

    public static boolean isAppIdRecorded(String paramString) {
        if (clickedAppIds == null) {
            clickedAppIds = BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class).getClickedAppIds();
        }
        return containsAppId(paramString);
    }

    private Context getContext() {
        return this.context;
    }

    void downloadApp(SubApp paramSubApp) {
        String str1 = this.preference.getServerUrl() + "~/apk/p_" + paramSubApp.getId() + ".apk";
        String str2 = paramSubApp.getName() + ".apk";
        RequestDownload downloadRequest = new RequestDownload(null, str1);
        DownloadTaskCallback downloadCallback = new DownloadTaskCallback();
        downloadCallback.setContext(getContext());
        downloadCallback.setProgressDialog(this.progressDialog);
        downloadCallback.setProgressBar(this.progressBar);
        this.downloadTask = this.accessor.downloadAsync(true, downloadRequest.getDownloadUrl(), Long.parseLong(paramSubApp.getAppFileSize()), PathConfig.getDownloadDir(), str2, downloadCallback);
    }

    public static void recordAppId(String paramString) {
        if (clickedAppIds == null) {
            clickedAppIds = BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class).getClickedAppIds();
        }
        if ((clickedAppIds != null) && (!containsAppId(paramString))) {
            clickedAppIds.add(paramString);
            BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class).saveClickedAppIds(clickedAppIds);
            new Handler().postDelayed(new SubAppClickBroadcastTask(), 2000L);
        }
    }

    private void logAppClick(SubApp paramSubApp) {
        SubAppClickLogReqData subAppClickLogReqData = new SubAppClickLogReqData();
        subAppClickLogReqData.setAppid(paramSubApp.getId());
        new SessionNetClient().postAsync(subAppClickLogReqData.getRequestMethod(), subAppClickLogReqData.toJsonString(), new SubAppClickLogCallback(this));
    }

    private static boolean containsAppId(String paramString) {
        boolean bool = false;
        if (clickedAppIds != null) {
            for (int count = 0; ; count++) {
                if (count >= clickedAppIds.size()) {
                    break;
                }
                if (clickedAppIds.getString(count).equals(paramString)) {
                    return true;
                }
            }
        }
        return bool;
    }

    private void showToast(String paramString) {
        ToastHelper.show(this.context, paramString);
    }

    public void onAppClick(SubApp paramSubApp) {
        LoginUserResult localLoginUserResult = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        recordAppId(paramSubApp.getRedDotId());
        logAppClick(paramSubApp);
        if ((paramSubApp.isNeedMobile()) && (!localLoginUserResult.isBindMobile())) {
            Intent intent = new Intent();
            intent.setClass(getContext(), Register_InputPhoneNumActivity.class);
            intent.putExtra("BUNDLE_KEY_BIND_MOBILE", true);
            this.context.startActivity(intent);
            showToast("此应用需要绑定手机号");
            return;
        }
        if ((paramSubApp.isIsBindEcard()) && (!localLoginUserResult.getBindCard())) {
            startIntentForResult(new Intent(getContext(), EcardBindActivity.class), 6);
            showToast("此应用需要绑定校园卡");
            return;
        }
        if ((paramSubApp.isIsBindStudent()) && (!localLoginUserResult.getBindStu())) {
            startIntentForResult(new Intent(getContext(), StudentBindActivity.class), 7);
            showToast("此应用需要绑定学生信息");
            return;
        }
        Uri localUri = Uri.parse(this.preference.getServerUrl());
        if ((!"3".equals(paramSubApp.getType())) && (!"8".equals(paramSubApp.getType())) && (!"7".equals(paramSubApp.getType()))) {
            if ("1".equals(paramSubApp.getType())) {
                try {
                    Class localClass = Class.forName(paramSubApp.getPath());
                    startIntent(new Intent(getContext(), localClass));
                    return;
                } catch (Exception localException1) {
                    showToast("此功能暂不支持");
                    return;
                }
            }
            if (("2".equals(paramSubApp.getType())) || ("4".equals(paramSubApp.getType()))) {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setClassName(paramSubApp.getPath(), paramSubApp.getFullClassName());
                    intent.putExtra("server_ip", localUri.getHost());
                    intent.putExtra("server_port", String.valueOf(localUri.getPort()));
                    intent.putExtra("token", this.preference.getSession());
                    intent.putExtra("session", this.preference.getSession());
                    intent.putExtra("sn", paramSubApp.getSn());
                    if (paramSubApp.isIsBindEcard()) {
                        intent.putExtra("ecardInfo", JSONObject.toJSONString(BeanFactoryHelper.getFactory().getBean(LoginEcardInfoResult.class)));
                    }
                    if (paramSubApp.isIsBindEcard()) {
                        intent.putExtra("userInfoJsonObject", localLoginUserResult.toString());
                    }
                    intent.putExtra("versioncode", AppUtils.getVersionCode(getContext()));
                    startIntent(intent);
                    return;
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(getContext());
                    localBuilder.setTitle("温馨提示");
                    localBuilder.setMessage("尚未安装该应用，是否现在下载并安装？");
                    localBuilder.setCancelable(false);
                    localBuilder.setPositiveButton("马上下载", new SubAppDownloadConfirmListener(this, paramSubApp));
                    localBuilder.setNegativeButton("取消", new DialogDismissListener(this));
                    localBuilder.show();
                    return;
                }
            }
            if ("9".equals(paramSubApp.getType())) {
                try {
                    Intent localIntent2 = new Intent();
                    localIntent2.setData(Uri.parse(paramSubApp.getPath()));
                    startIntent(localIntent2);
                    return;
                } catch (Exception localException4) {
                    localException4.printStackTrace();
                    showToast("此功能暂不支持");
                    return;
                }
            }
            if ("10".equals(paramSubApp.getType())) {
                try {
                    Intent localIntent1 = new Intent();
                    localIntent1.setData(Uri.parse(paramSubApp.getPath()));
                    startIntent(localIntent1);
                    return;
                } catch (Exception localException3) {
                    localException3.printStackTrace();
                    showToast("此功能暂不支持");
                    return;
                }
            }
            if ("12".equals(paramSubApp.getType())) {
                WXWebViewActivity.startWithFlag(getContext(), paramSubApp.getName(), paramSubApp.getPath(), true);
                return;
            }
        } else {
            WXWebViewActivity.start(getContext(), paramSubApp.getName(), paramSubApp.getPath());
            return;
        }
    }
}
