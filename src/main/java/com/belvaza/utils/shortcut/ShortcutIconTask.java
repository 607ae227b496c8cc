/*
 * Downloads a sub-app's icon and asks the launcher for a home-screen shortcut that opens
 * ShortcutBusinessActivity with the sub-app's id. Type 1 sends the legacy install broadcast unless
 * the launcher already lists the name. Any other type requests a pinned shortcut through the
 * helper's ShortcutManager unless one with that id is already pinned. callback.onDone runs only
 * when the shortcut already exists. A bad URL, an I/O error, a sent broadcast or a pin request all
 * end without it.
 */
package com.belvaza.utils.shortcut;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;

import com.belvaza.basebusiness.activity.ShortcutBusinessActivity;
import com.belvaza.basebusiness.receiver.ShortCutReceiver;
import com.belvaza.rest.entities.index.SubApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ShortcutIconTask implements Runnable{

    final ShortcutHelper helper;
    final SubApp subApp;
    final Context context;
    final int type;
    final ShortcutHelper.ShortcutCallback callback;

    ShortcutIconTask(ShortcutHelper helper, SubApp subApp, Context context, int type, ShortcutHelper.ShortcutCallback callback) {
        this.helper = helper;
        this.subApp = subApp;
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A malformed icon URL leaves mUrl null, and the task ends with no request and no
        // callback.
        URL mUrl = null;
        try {
            mUrl = new URL(subApp.getIcon());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // 图标地址无效时无法下载图标
        if (mUrl == null) {
            return;
        }
        Bitmap bitmap;
        HttpURLConnection mHttp = null;
        InputStream is = null;
        try {
            // The icon is fetched before the type is checked, so both paths need the download to
            // succeed; an IOException skips straight to the catch.
            mHttp = (HttpURLConnection) mUrl.openConnection();
            mHttp.setDoInput(true);
            mHttp.connect();
            is = mHttp.getInputStream();
            // decodeStream returns null for data it cannot decode; no pin request is made without
            // an icon.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

            // The "subid" extra and the custom action are what the shortcut delivers to
            // ShortcutBusinessActivity when tapped.
            Intent shortcutintent = new Intent(context, ShortcutBusinessActivity.class);
            shortcutintent.putExtra("subid", subApp.getId());
            shortcutintent.setAction("com.drarara.mobile.ncp.shortcut");

            if (type == 1) {// 添加到lanuch桌面
                if (!ShortcutHelper.hasShortcut(context, subApp.getName())) {
                    Intent addshortcut = new Intent(
                            ShortcutHelper.ACTION_INSTALL_SHORTCUT);

                    // The legacy install extras are the name, the bitmap (possibly null) and the
                    // launch intent; duplicate false asks the launcher not to add a second copy.
                    addshortcut.putExtra("duplicate", false);//不允许重复创建
                    addshortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                            subApp.getName());
                    addshortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                    addshortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                            shortcutintent);
                    context.sendBroadcast(addshortcut);
                } else {
                    callback.onDone();
                }
            } else if (helper.isNotPinned(subApp)) {//请求固定快捷方式
                // Without an icon, or without launcher support for pin requests, the task ends
                // silently. After a successful pin the PendingIntent broadcasts to
                // ShortCutReceiver. Request code 0 with FLAG_UPDATE_CURRENT means every sub-app
                // shares one PendingIntent.
                if (bitmap != null && helper.shortcutManager.isRequestPinShortcutSupported()) {
                    ShortcutInfo pinShortcutInfo =
                            new ShortcutInfo.Builder(context, subApp.getId())
                                    .setIcon(Icon.createWithBitmap(bitmap))
                                    .setShortLabel(subApp.getName())
                                    .setIntent(shortcutintent)
                                    .build();
                    Intent pinnedShortcutCallbackIntent =
                            new Intent(context, ShortCutReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                            pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    helper.shortcutManager.requestPinShortcut(pinShortcutInfo,
                            pendingIntent.getIntentSender());
                }
            }else{
                callback.onDone();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, success or exception, releasing the stream and the HTTP
            // connection.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (mHttp != null) {
                mHttp.disconnect();
            }
        }
    }
}
