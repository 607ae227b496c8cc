/*
 * Each method creates a new share target for one platform. Only the Alipay target is also passed
 * to ShareEntryActivity.setResponseHandler, because its results reach AlipayShare.onResponse
 * rather than a listener attached to the send call.
 */
package com.belvaza.social.share;

import android.app.Activity;

import com.wanmei59.hieu.apshare.ShareEntryActivity;

public class ShareFactory {
	public static ShareTarget createQqShare(Activity activity){
		return new QqShare(activity);
	}
	public static ShareTarget createQZoneShare(Activity activity){
		return new QZoneShare(activity);
	}
	public static ShareTarget createSinaShare(Activity activity){
		return new SinaShare(activity);
	}
	public static ShareTarget createWeixinCircleShare(Activity activity){
		return new WeixinCircleShare(activity);
	}
	public static ShareTarget createWeixinShare(Activity activity){
		return new WeixinShare(activity);
	}
	public static ShareTarget createAlipayShare(Activity activity) {
		AlipayShare shareTarget = new AlipayShare(activity);
		// 注册回调 接受分享成功失败的回调。
		ShareEntryActivity.setResponseHandler(shareTarget);
		return shareTarget;
	}
}
