// Stand-in for the JPush SDK notification style (cn.jpush.android.api.BasicPushNotificationBuilder), which Maven Central does not serve.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    /** Small icon of the push notifications. */
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
