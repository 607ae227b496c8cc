/*
 * Shares bitmaps, image URLs, text and web links through the Umeng share SDK to the single
 * platform that each subclass returns from getPlatform. Each public share method first checks that
 * the platform app is installed, unless requiresInstall is false. If the app is missing, it posts
 * a not-installed failure to the UI thread. Otherwise it stores the caller's callback in a field
 * and gives the ShareAction a listener that reads that field once the SDK reports back, so
 * starting a new share before a result arrives sends that result to the newer callback. Web-link
 * shares first stage title, content, URL and thumbnail in fields, which shareWebLink then reads.
 */
package com.belvaza.social.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @description 封装了友盟微信和qq分享的处理逻辑
 */
public abstract class AbstractUmengShare implements ShareTarget {


	/**
	 * These are written by shareBean and by both web-page methods, then read by shareWebLink; they
	 * keep their values between calls.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private UMImage shareImage;

	/**
	 * Package-visible so the listeners and result runnables can read it; it holds the callback of
	 * the latest share that passed the install check.
	 */
	ShareCallback callback;
	Activity activity;

	public AbstractUmengShare(Activity activity) {
		this.activity = activity;
	}

	protected abstract SHARE_MEDIA getPlatform();

	/**
	 * 分享bitmap
	 *
	 * @param bitmap
	 */
	protected void shareBitmap(Bitmap bitmap) {
		UMImage image = new UMImage(activity, bitmap);
		new ShareAction(activity).setPlatform(getPlatform()).withMedia(image).setCallback(new BitmapShareListener(this))
				.share();
	}


	@Override
	public void shareImage(Bitmap image, ShareCallback callback) {
		// Because of the short-circuit, when requiresInstall is false the installed-app query is
		// skipped entirely, so SinaShare and QZoneShare always proceed.
		if (!requiresInstall() || UMShareAPI.get(getActivity()).isInstall(getActivity(), getPlatform())) {
			// Must be set before sharing, because the listener checks this field when the SDK
			// calls back.
			this.callback = callback;
			shareBitmap(image);
		} else {
			if (callback != null) {
				activity.runOnUiThread(new ImageNotInstalledRunnable(this,callback));
			}
		}
	}

	@Override
	public void shareBean(SocialShareBean beans, ShareCallback callback) {
		if (requiresInstall()&&!UMShareAPI.get(getActivity()).isInstall(getActivity(), getPlatform())) {
			if (callback != null) {
				activity.runOnUiThread(new UmengNotInstalledRunnable(this,callback));
			}
		} else {
			// The text fields are overwritten before the image type is checked, so a rejected
			// image still leaves them replaced.
			this.shareTitle = beans.getTitle();
			this.shareContent = beans.getContent();
			this.shareUrl = beans.getUrl();
			// A null image matches none of these instanceof tests and falls through to the
			// invalid-format branch.
			if (beans.getImage() instanceof Bitmap) {
				this.shareImage = new UMImage(activity, (Bitmap) beans.getImage());
			} else if (beans.getImage() instanceof String) {
				this.shareImage = new UMImage(activity, (String) beans.getImage());
			} else if (beans.getImage() instanceof Integer) {
				this.shareImage = new UMImage(activity, (Integer) beans.getImage());
			} else {
				if (callback != null) {
					activity.runOnUiThread(new InvalidImageFormatRunnable(this,callback));
				}
				return;
			}
			// Assigned only once the image is accepted, so a rejected bean leaves the previous
			// callback in place.
			this.callback = callback;
			shareWebLink();
		}
	}

	/**
	 * 分享url
	 */
	protected void shareImageUrl(String imgUrl) {
		UMImage image = new UMImage(activity, imgUrl);
		new ShareAction(activity).setPlatform(getPlatform()).withMedia(image).setCallback(new UrlShareListener(this)).share();
	}

	@Override
	public void shareText(String text, ShareCallback callback) {
		if (!requiresInstall() || UMShareAPI.get(getActivity()).isInstall(getActivity(), getPlatform())) {
			this.callback = callback;
			// Text shares reuse the URL listener, so their results go through the UrlShare
			// runnables.
			new ShareAction(activity).setPlatform(getPlatform()).withText(text).setCallback(new UrlShareListener(this)).share();
		} else {
			if (callback != null) {
				activity.runOnUiThread(new UrlShareNotInstalledRunnable(this,callback));
			}
		}
	}

	@Override
	public void shareImageUrl(String imgUrl, ShareCallback callback) {
		if (!requiresInstall() || UMShareAPI.get(getActivity()).isInstall(getActivity(), getPlatform())) {
			this.callback = callback;
			shareImageUrl(imgUrl);
		} else {
			if (callback != null) {
				activity.runOnUiThread(new UrlShareNotInstalledRunnable(this,callback));
			}
		}
	}


	@Override
	public void shareWebPageWithBitmap(String title, String content, Bitmap thumb, String url, ShareCallback callback) {
		if (!requiresInstall() || UMShareAPI.get(getActivity()).isInstall(getActivity(), getPlatform())) {
			this.shareTitle = title;
			this.shareContent = content;
			this.shareUrl = url;
			this.shareImage = new UMImage(activity, thumb);
			this.callback = callback;
			shareWebLink();
		} else {
			if (callback != null) {
				activity.runOnUiThread(new BitmapNotInstalledRunnable(this,callback));
			}
		}
	}


	@Override
	public void shareWebPageWithThumbUrl(String title, String content, String thumbUrl, String url, ShareCallback callback) {
		if (!requiresInstall() || UMShareAPI.get(getActivity()).isInstall(getActivity(), getPlatform())) {
			this.shareTitle = title;
			this.shareContent = content;
			this.shareUrl = url;
			this.shareImage = new UMImage(activity, thumbUrl);
			this.callback = callback;
			shareWebLink();
		} else {
			if (callback != null) {
				activity.runOnUiThread(new UrlNotInstalledRunnable(this,callback));
			}
		}
	}

	public void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Subclasses that return false skip the installed-app check in every public share method.
	 */
	protected boolean requiresInstall(){
		return true;
	}

	protected Activity getActivity(){
		return this.activity;
	}

	protected void shareWebLink(){
		// A null URL fails before any SDK call; the runnable reports through the callback field
		// that the caller has just set.
		if (shareUrl==null){
			if (callback!=null){
				activity.runOnUiThread(new NullShareUrlRunnable(this));
			}
		}else{
			UMWeb web = new UMWeb(shareUrl);
			web.setTitle(shareTitle);
			web.setThumb(shareImage);
			web.setDescription(shareContent);
			new ShareAction(activity).setPlatform(getPlatform()).withMedia(web).setCallback(new WebShareListener(this)).share();
		}
	}
}
