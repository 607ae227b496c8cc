package net.drarara.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * 支付 SDK 的用户初始化与日志开关。init 保存当前登录会话，支付请求使用它。
 */
public class DrararaPayUtils {

	private static final String TAG = "DrararaPay";

	private static boolean logEnable = true;
	private static Context appContext;
	private static String session;

	public static void setLogEnable(boolean enable) {
		logEnable = enable;
	}

	/**
	 * @return false when there is no session, so the SDK has no user
	 */
	public static boolean init(Context context, String userSession) {
		if (TextUtils.isEmpty(userSession)) {
			return false;
		}
		appContext = context.getApplicationContext();
		session = userSession;
		if (logEnable) {
			Log.d(TAG, "init session " + userSession);
		}
		return true;
	}
}
