/*
 * Starts push and analytics at launch. Push debug mode is turned off before push is initialised.
 * Analytics gets the channel from the app meta-data and the phone device type, with null passed
 * for the app key and push secret.
 */
package com.belvaza.third.sdk.base.init;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.beldatix.common.utils.AppUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动时初始化第三方 SDK：极光推送与友盟统计（渠道取自 meta-data UMENG_CHANNEL）。
 */
public class ThirdPartySdk {

	public static void init(Context context) {
		JPushInterface.setDebugMode(false);
		JPushInterface.init(context);
		UMConfigure.init(context, null, AppUtils.getMetaData(context, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
	}
}
