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

	/**
	 * 分享文字
	 *
	 * @param text
	 * @param callback
	 */
	void shareText(String text, ShareCallback callback);

	/**
	 * 只关心结果的分享回调：成功、失败、取消都归到 onResult（status 为 success/failure/cancel）
	 */
	interface ShareResultCallback extends ShareCallback {
		void onResult(String status, int errorCode, String message);

		default void onSuccess() {
			onResult("success", 0, null);
		}

		default void onFailure(String msg) {
			onResult("failure", -1, msg);
		}

		default void onCancel() {
			onResult("cancel", 0, null);
		}
	}

}
