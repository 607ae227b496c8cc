// Stand-in for the Alipay authorization SDK (com.alipay.sdk.app.AuthTask, not served): answers an authorization with an account of its own making for the device.
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Authorizes with the auth info the app's server signed. Answers "resultStatus" 9000 and a
     * "result" of user_id and auth_code (an empty auth info is refused with 4000); the user_id is
     * the same for this device each time.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (authInfo == null || authInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            return result;
        }
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = "2088" + Math.abs(UUID.nameUUIDFromBytes(("alipay:" + device).getBytes()).getMostSignificantBits() % 1000000000000L);
        result.put("resultStatus", "9000");
        result.put("result", "success=true&user_id=" + userId + "&auth_code=" + UUID.randomUUID().toString().replace("-", ""));
        return result;
    }
}
