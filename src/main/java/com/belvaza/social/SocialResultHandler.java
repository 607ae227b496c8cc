/*
 * Wraps the Umeng social SDK. init gets the SDK instance at startup, and handleResult passes an
 * activity's result to it.
 */
package com.belvaza.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享/登录：启动时初始化，界面的 onActivityResult 转交给友盟，第三方应用的返回结果才能送达。
 */
public class SocialResultHandler {

	public static void init(Context context) {
		UMShareAPI.get(context);
	}

	public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// requestCode, resultCode and data are passed through unchanged.
		UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
	}
}
