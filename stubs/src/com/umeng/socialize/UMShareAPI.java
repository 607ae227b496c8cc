// Stand-in for the Umeng share SDK entry point (com.umeng.socialize.UMShareAPI), which Maven Central does not serve: install checks and platform sign-in with an account of its own making.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * True when the platform's own app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No platform app answers this stand-in, so there is no result to deliver.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Signs in on the platform: the stand-in has no platform to ask, so it answers on the main
     * thread with an account of its own making, the same for this device and platform each time.
     */
    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final Map<String, String> data = new HashMap<String, String>();
        data.put("uid", UUID.nameUUIDFromBytes((platform + ":" + device).getBytes()).toString());
        data.put("name", platform.name().toLowerCase() + "_" + data.get("uid").substring(0, 4));
        data.put("iconurl", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 2, data);
            }
        });
    }
}
