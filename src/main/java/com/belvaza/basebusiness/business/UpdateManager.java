/*
 * Drives the app's self-update: it asks the server for version info, decides whether the installed
 * version is older, shows one of three confirm dialogs, downloads the APK and launches the system
 * installer. The shared instance holds download state (downloading, downloadInBackground, the last
 * progress dialog) that the listener and callback classes read and write. appContext must be set
 * through setContext before the methods that use it are called. Check results go from
 * requestUpdate or checkUpdate through handleCheckResult to an UpdateCheckListener, and the
 * dialogs' buttons report back through UpdateCallback.
 */
package com.belvaza.basebusiness.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.common.PathConfig;
import com.belvaza.common.lib.net.Downloader;
import com.belvaza.common.lib.net.DownloaderFactory;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.update.UpdateRedDot;
import com.belvaza.rest.entities.update.UpdaterReqData;
import com.belvaza.rest.entities.update.UpdaterResult;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.common.lib.util.ToastUtil;
import com.belvaza.utils.AppIconUtil;
import com.belvaza.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;

public class UpdateManager {

    /**
     * Static context used for system services, version lookup, notifications and installs after a
     * silent download. It stays null until setContext is called.
     */
    static Context appContext;
    /**
     * Bound to the main looper, so download callbacks on any thread can post UI work through it.
     */
    Handler handler;
    ApplicationPreference preference;
    private Downloader downloadTask;
    private static UpdateManager instance;
    /**
     * True while a silent download from startDownload runs; DownloadCompleteCallback clears it,
     * and it is checked to avoid starting a second one. showDownloadProgress does not touch it.
     */
    boolean downloading;
    /**
     * Decides whether a finished silent download installs itself. The background button sets it to
     * true and downloadIfNetworkReady sets it to false.
     */
    boolean downloadInBackground;
    /**
     * The progress dialog from the most recent showDownloadProgress call. DownloadProgressCallback
     * dismisses it when the download completes.
     */
    Dialog dialog;

    /**
     * The constructor is public, so a manager built directly has its own download flags, separate
     * from the one returned by getInstance.
     */
    public UpdateManager() {
        preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the shared instance on first use. The method is synchronized so two threads calling
     * at the same time cannot build two instances.
     */
    public synchronized static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public static void setContext(Context context) {
        UpdateManager.appContext = context;
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Turns a live or cached result into one listener call. A null result or an update flag of
     * "false" gives onNoUpdate. Any other flag, null included, goes to the version comparison:
     * installed 12 with server "15" gives onUpdateAvailable, while server "12" or lower gives
     * onNoUpdate. A non-numeric server code throws NumberFormatException out of this method.
     */
    void handleCheckResult(UpdaterResult updaterResult, UpdateCheckListener listener) {
        if (updaterResult == null) {
            // 没有新版本可用
            if (listener != null) {
                listener.onNoUpdate();
            }
        } else if (Boolean.FALSE.toString().equals(updaterResult.getUpdate())) {
            if (listener != null) {
                listener.onNoUpdate();
            }
        } else {
            int versionCode = AppUtils.getVersionCode(appContext);
            int newVersionCode = Integer.parseInt(updaterResult.getAppVersionCode());
            if (versionCode >= newVersionCode) {
                // 本地版本不低于服务端版本，无需更新
                if (listener != null) {
                    listener.onNoUpdate();
                }
            } else {
                if (listener != null) {
                    listener.onUpdateAvailable(updaterResult);
                }
            }
        }
    }

    /**
     * If a complete APK for this version already sits at apkPath, it is installed at once and no
     * flag changes. Otherwise a new Downloader, kept in downloadTask so cancelDownload can reach
     * it, fetches to that path and reports to DownloadCompleteCallback.
     */
    void startDownload(UpdaterResult updaterResult, boolean background) {
        boolean isDownloaded = isApkDownloaded(updaterResult);
        if (isDownloaded) {
            // 直接安装已经下载的安装包
            installLocalApk(updaterResult);
        } else {
            // Set before the download starts, so callers on this thread that check downloading
            // will not start a second one.
            downloading = true;
            String path = apkPath(updaterResult);
            downloadTask = DownloaderFactory.newDownloader();
            downloadTask
                    .setUrl(downloadUrl(updaterResult));
            downloadTask.download(new File(path), new DownloadCompleteCallback(this, updaterResult));
        }
    }

    final void installLocalApk(UpdaterResult updaterResult) {
        File file = new File(apkPath(updaterResult));
        UpdateManager.installApk(appContext, file);
    }

    /**
     * The file name depends only on the version name: version name 2.3.1 gives getDownloadDir()
     * followed by belvaza-2.3.1.apk, with no separator added between them. getName keeps only the
     * last path segment, so a version name containing a slash cannot move the file out of the
     * download directory.
     */
    final String apkPath(UpdaterResult updaterResult) {
        final String name = new File("belvaza-" + updaterResult.getAppVersionName() + ".apk").getName();
        String pkgName = PathConfig.getDownloadDir() + name;
        return pkgName;
    }

    /**
     * Joins the server URL from preferences with the result's download path. One leading slash is
     * dropped from the path, so a prefix ending in a slash does not produce a double slash. For
     * example, prefix P/ with /pkg/a.apk gives P/pkg/a.apk, and pkg/a.apk is appended unchanged.
     */
    private String downloadUrl(UpdaterResult updaterResult) {
        String prefix = preference.getServerUrl();
        String downUrl = updaterResult.getDownUrl().startsWith("/") ? prefix + updaterResult.getDownUrl().replaceFirst("/", "")
                : prefix + updaterResult.getDownUrl();
        return downUrl;
    }

    /**
     * Starts a foreground download straight to apkPath and shows a non-cancelable dialog holding a
     * 0–100 progress bar. The dialog closes only through its cancel button or on completion.
     * Unlike startDownload, this path does not look for an already downloaded APK and does not set
     * downloading. The dialog is kept in the dialog field so DownloadProgressCallback can dismiss
     * it.
     */
    final void showDownloadProgress(Context context, UpdaterResult result, final UpdateCallback callback) {
        final String apkPath = apkPath(result);
        final View view = LayoutInflater.from(context).inflate(R.layout.comp_progress,
                null);
        ProgressBar progressBar = (ProgressBar) view
                .findViewById(R.id.progress);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);

        // 开始下载
        Downloader progressTask = DownloaderFactory.newDownloader();
        progressTask
                .setUrl(downloadUrl(result));

        progressTask.download(new File(apkPath), new DownloadProgressCallback(this, result, progressBar, callback, apkPath));

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在下载，请稍候...");
        builder.setView(view);
        builder.setNegativeButton("取消下载",
                new DownloadCancelListener(this, progressTask, apkPath, callback));

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the downloaded-update dialog when a complete APK is on disk, and otherwise the
     * optional dialog, without looking at the mandatory flag. It passes no callback, so button
     * choices reach no listener.
     */
    public void promptUpdate(Context context, UpdaterResult result) {
        if (isApkDownloaded(result)) {
            showDownloadedUpdateDialog(context, result, null);
        } else {
            showOptionalUpdateDialog(context, result, null);
        }
    }

    /**
     * 提示用户可用的更新版本
     */
    public void promptUpdateWithCallback(final Context context,
                                         final UpdaterResult updaterResult, final UpdateCallback callback) {

        // An APK already complete on disk takes priority over the mandatory flag. The downloaded
        // dialog then picks exit or later from that flag itself.
        if (isApkDownloaded(updaterResult)) {
            showDownloadedUpdateDialog(context, updaterResult, callback);
        } else {
            // Only the exact string "true" makes the update mandatory. Null or any other text
            // shows the optional dialog.
            if (Boolean.TRUE.toString().equals(updaterResult.getMustUpdate())) {
                showMandatoryUpdateDialog(context, updaterResult, callback);
            } else {
                showOptionalUpdateDialog(context, updaterResult, callback);
            }
        }
    }

    protected void showToast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    /**
     * 检查缓存的更新信息
     */
    public void checkUpdate(UpdateCheckListener listener) {
        // Reads the JSON cached by a forced update check and makes no network request. A null or
        // empty cache counts as no update.
        String json = preference.getUpdateInfo();
        if (TextUtils.isEmpty(json)) {
            // 缓存的信息为空
            if (listener != null) {
                listener.onNoUpdate();
            }
        } else {
            // The cached result is checked again against the current version code, so an update
            // installed since it was cached now reports onNoUpdate.
            UpdaterResult updaterResult = JSONObject.parseObject(json, UpdaterResult.class);
            handleCheckResult(updaterResult, listener);
        }
    }

    /**
     * Starts a silent download only when the active network is available and Wi-Fi is connected or
     * connecting. With no network, or while a download is running, it does nothing. The finished
     * file is kept on disk rather than installed, so a later prompt can offer the
     * downloaded-update dialog.
     */
    public void downloadIfNetworkReady(UpdaterResult updaterResult) {
        ConnectivityManager manager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((manager.getActiveNetworkInfo() == null)
                || (!manager.getActiveNetworkInfo().isAvailable())) {
            // 当前网络已断开
        } else {
            // 仅wifi网络下下载安装包
            NetworkInfo.State wifiState = manager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();
            // Only the Wi-Fi state is checked, so mobile data alone never starts a download here.
            // CONNECTING also qualifies, so a download can start while Wi-Fi is still joining.
            if (NetworkInfo.State.CONNECTED == wifiState
                    || NetworkInfo.State.CONNECTING == wifiState) {
                if (!downloading) {
                    // Reset so this download stays silent even if an earlier background click left
                    // the flag set.
                    downloadInBackground = false;
                    startDownload(updaterResult, false);
                }
            }
        }
    }

    /**
     * Raises all four red-dot flags once per new version code. They are set and saved only when
     * the stored version differs, ignoring case, from appVersionCode. A repeated check for the
     * same version therefore does not reset flags that were cleared since.
     */
    protected void updateRedDot(String appVersionCode) {
        UpdateRedDot updateRedDot = preference.getUpdateRedDot();
        if (!updateRedDot.version_name.equalsIgnoreCase(appVersionCode)) {
            updateRedDot.my_dot = true;
            updateRedDot.setting_dot = true;
            updateRedDot.about_dot = true;
            updateRedDot.update_dot = true;
            updateRedDot.version_name = appVersionCode;
            preference.setUpdateRedDot(updateRedDot);
        }
    }

    /**
     * 检查更新版本
     */
    public void requestUpdate(boolean forceCheck, UpdateCheckListener listener) {
        // The request carries the APP_CODE meta-data value, the installed version code, app type 0
        // and the forceCheck flag, and is posted asynchronously. The reply arrives in
        // UpdateCheckCallback.
        UpdaterReqData reqData = new UpdaterReqData();
        reqData.setAppCode(AppUtils.getMetaData(appContext, "APP_CODE"));
        reqData.setAppVersionCode(AppUtils.getVersionCode(appContext));
        reqData.setAppType(0);
        reqData.setType(forceCheck);
        LogUtil.log("--检查更新请求参数：" + reqData.toJsonString(), new Object[0]);

        SignedRequest restRequest = new SignedRequest();

        restRequest.postAsync(reqData.getRequestMethod(), reqData.toJsonString(),
                new UpdateCheckCallback(this, forceCheck, listener));
    }

    protected void cancelNotification() {
        NotificationManager manager = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id 55 matches showNotification, so this removes the notification posted there.
        // Cancelling when no notification is showing has no effect.
        manager.cancel(55);
    }

    /**
     * Offered when a complete APK is already on disk; the positive button installs it. The
     * negative button is exit for a mandatory update and later otherwise. The description is shown
     * as given, without the fallback text the other two dialogs use.
     */
    public void showDownloadedUpdateDialog(Context context, final UpdaterResult result,
                                           final UpdateCallback callback) {

        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText("升级到" + result.getAppVersionName() + "版本");

        dialog.setMessageText(result.getUpdateDesc());
        dialog.setPositiveButton("现在安装", new InstallClickListener(this, dialog, result, context, callback));

        if (Boolean.TRUE.toString().equals(result.getMustUpdate())) {
            dialog.setNegativeButton("退出", new ExitClickListener(this, dialog, callback));
        } else {
            dialog.setNegativeButton("下次再说", new LaterClickListener(this, dialog, callback));
        }

        // The back key and outside taps cannot close the dialog, so every close goes through one
        // of the two buttons and its listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts a notification with the app icon and app name, the default sound and auto-cancel under
     * the fixed id 55. Posting again with that id replaces the earlier notification.
     */
    protected void showNotification(String content) {
        NotificationManager nm = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(appContext)
                .setSmallIcon(AppIconUtil
                        .getAppIcon(appContext))
                .setContentTitle(appContext.getResources().getString(
                        com.belvaza.hce.R.string.app_name)).setContentText(content);
        Notification notification = builder.getNotification();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nm.notify(55, notification);
    }

    /**
     * Treats the APK as complete only when a file exists at apkPath and the byte count reported by
     * available() equals the server's fileSize. For example, an expected 1000 bytes with a
     * 600-byte partial file gives false. Any exception while reading also gives false.
     */
    public boolean isApkDownloaded(UpdaterResult updaterResult) {
        final String path = apkPath(updaterResult);
        final File apk = new File(path);
        boolean isDownloaded = false;
        if (apk.exists()) {
            try {
                FileInputStream fis = new FileInputStream(apk);
                int fileSize = fis.available();
                fis.close();
                if (updaterResult.getFileSize() == fileSize) {
                    isDownloaded = true;
                }
            } catch (Exception e) {
            }
        }
        return isDownloaded;
    }

    /**
     * Stops only the silent download started by startDownload, and does nothing if none was ever
     * started. It does not clear the downloading flag itself.
     */
    public void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * 显示可选更新提示对话框
     */
    public void showOptionalUpdateDialog(Context context, final UpdaterResult updaterResult,
                                         final UpdateCallback callback) {

        // Optional update: the positive button moves the download to the background and the
        // negative one postpones. An empty description falls back to a default message.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText("升级到" + updaterResult.getAppVersionName() + "版本");
        if (TextUtils.isEmpty(updaterResult.getUpdateDesc())) {
            dialog.setMessageText("有新版本，请下载最新版。");
        } else {
            dialog.setMessageText(updaterResult.getUpdateDesc());
        }

        dialog.setPositiveButton("现在更新", new BackgroundDownloadClickListener(this, context, dialog, updaterResult, callback));
        dialog.setNegativeButton("下次再说", new DismissLaterClickListener(this, dialog, callback));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示强制更新对话框
     */
    public void showMandatoryUpdateDialog(Context context, final UpdaterResult updaterResult,
                                          final UpdateCallback callback) {

        // Mandatory update: the positive button opens the foreground progress download and the
        // only other choice is exit, so this dialog offers no way to keep using the old version.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText("升级到" + updaterResult.getAppVersionName() + "版本");
        if (TextUtils.isEmpty(updaterResult.getUpdateDesc())) {
            dialog.setMessageText("版本已过期，请下载最新版");
        } else {
            dialog.setMessageText(updaterResult.getUpdateDesc());
        }

        dialog.setPositiveButton("现在更新", new DownloadNowClickListener(this, dialog, context, updaterResult, callback));
        dialog.setNegativeButton("退出", new ExitDialogClickListener(this, dialog, callback));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Result of an update check, live or cached. handleCheckResult and UpdateCheckCallback call
     * one of these methods for each outcome they handle.
     */
    public static interface UpdateCheckListener {

        public void onNoUpdate();

        public void onUpdateAvailable(UpdaterResult updaterResult);

        public void onCheckFailed(String errorMessage);
    }

    /**
     * 更新对话框及安装包下载回调
     */
    public static interface UpdateCallback {

        public void onDownloadFailed(String errorMessage);

        public void onCancelDownload();

        public void onInstall();

        public void onLater();

        public void onDownloadBackground();

        public void onExit();
    }
}
