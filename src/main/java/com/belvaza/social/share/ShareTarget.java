package com.belvaza.social.share;

import android.graphics.Bitmap;

/**
 * @description 表示一个分享目标
 */
public interface ShareTarget {
	/**
	 * 分享图片
	 *
	 * @param bitmap
	 * @param callback
	 */
	void shareImage(Bitmap bitmap, ShareCallback callback);

	/**
	 * 分享bean
	 *
	 * @param bean
	 * @param callback
	 */
	void shareBean(SocialShareBean bean, ShareCallback callback);

	/**
	 * 分享图片
	 *
	 * @param imgUrl
	 * @param callback
	 */
	void shareImageUrl(String imgUrl, ShareCallback callback);

	/**
	 * 分享网页
	 *
	 * @param title    标题
	 * @param content  内容
	 * @param thumb    缩略图
	 * @param url      地址
	 * @param callback 分享回调
	 */
	void shareWebPageWithBitmap(String title, String content, Bitmap thumb, String url, ShareCallback callback);

	/**
	 * 分享网页
	 *
	 * @param title    标题
	 * @param content  内容
	 * @param thumbUrl 缩略图地址
	 * @param url      地址
	 * @param callback 分享回调
	 */
	void shareWebPageWithThumbUrl(String title, String content, String thumbUrl, String url, ShareCallback callback);

}
