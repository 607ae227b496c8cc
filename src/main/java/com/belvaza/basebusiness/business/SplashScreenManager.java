/*
 * Coordinates the splash screen for one activity. start2 launches SplashLoadThread, which fills
 * this object's photo lists and then calls showSplash or showAdvert. Photos whose local file
 * exists are delivered through SplashShowRunnable, and ads through AdLoadRunnable, both posted to
 * the UI thread. The outcome reaches the SplashCallback as onPhotoReady, onAdReady or onSkip. Set
 * the listener before start2, because the worker reads it when it finishes.
 */
package com.belvaza.basebusiness.business;

import android.app.Activity;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.advert.AdController;
import com.belvaza.rest.support.SplashPhotoHelper;
import com.belvaza.splashscreen.model.SplashscreenPhoto;
import com.belvaza.utils.LogUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:启动图管理
 */
public class SplashScreenManager {
	/**
	 * Values of the photo type field; SplashLoadThread sorts rows into lists by them.
	 */
	public static final int TYPE_OPERATION = 0;
	public static final int TYPE_DEFAULT = 1;
	public static final int TYPE_CUSTOM = 2;
	public static final int TYPE_SPECIAL_3 = 3;// 广告
	public static final int TYPE_SPECIAL_4 = 4;// 广告
	Activity activity;
	SplashScreenManager.SplashCallback listener;
	/**
	 * Filled and read by the loader thread; package-private so the helper classes can reach them.
	 */
	List<SplashscreenPhoto> validPhotos = new ArrayList<>();
	List<SplashscreenPhoto> expiredPhotos = new ArrayList<>();
	List<SplashscreenPhoto> customPhotos = new ArrayList<>();
	List<SplashscreenPhoto> operationPhotos = new ArrayList<>();
	List<SplashscreenPhoto> type3Photos = new ArrayList<>();
	List<SplashscreenPhoto> defaultPhotos = new ArrayList<>();
	AdController advert;
	private List<Boolean> flags = new ArrayList<>();
	ApplicationPreference preference;

	/**
	 * Size sent with each ad load request, read in AdLoadRunnable.
	 */
	int adWidth;
	int adHeight;

	List<SplashscreenPhoto> type4Photos = new ArrayList<>();

	public SplashScreenManager(Activity activity, int adWidth, int adHeight) {
		this.activity = activity;
		this.adWidth = adWidth;
		this.adHeight = adHeight;

		preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
	}

	private void showPhoto(String path, SplashscreenPhoto photo) {
		File file = new File(path);
		if (file.exists()) {
			// Delivery is posted to the UI thread because this runs on the loader thread.
			activity.runOnUiThread(new SplashShowRunnable(this, path, photo));
		} else {
			LogUtil2.log("图片不存在，跳过");
			if (listener != null) {
				listener.onSkip();
			}
		}
	}

	/**
	 * 判断改启动图是否在有效期
	 * 
	 * @param photo
	 * @return
	 */
	boolean isWithinValidPeriod(SplashscreenPhoto photo) {
		long ts = System.currentTimeMillis();
		// Both bounds are inclusive: with start 1000 and end 2000, times 1000 and 2000 are valid
		// and 2001 is expired.
		return ts >= photo.getStartStamp() && ts <= photo.getEndStamp();
	}

	/**
	 * 显示启动图
	 * 
	 * @param photo
	 */
	final void showSplash(SplashscreenPhoto photo) {
		// Only types 2, 0 and 1 reach showPhoto; any other type returns without calling the
		// listener.
		LogUtil2.log("");
		// 显示定制
		if (photo.getType() == TYPE_CUSTOM) {
			LogUtil2.log("显示定制启动图");
			showPhoto(SplashPhotoHelper.getLocalPath(photo), photo);
		}
		// 显示运营图
		if (photo.getType() == TYPE_OPERATION) {
			LogUtil2.log("显示运营启动图");
			showPhoto(SplashPhotoHelper.getLocalPath(photo), photo);
		}
		// 显示默认图
		if (photo.getType() == TYPE_DEFAULT) {
			LogUtil2.log("显示默认启动图");
			showPhoto(SplashPhotoHelper.getLocalPath(photo), photo);
		}
	}

	public void setListener(SplashScreenManager.SplashCallback listener) {
		this.listener = listener;
	}

	public void showAdvert(String adKey) {
		LogUtil2.log("");
		// Loading starts on the UI thread, and the callback wired to it reports either readiness
		// or a skip.
		activity.runOnUiThread(new AdLoadRunnable(this, adKey));
	}

	public void start2() {
		// Each call starts a new thread that appends to the same lists.
		new SplashLoadThread(this).start();
	}

	public interface SplashCallback {
		void onSkip();

		void onPhotoReady(String path, SplashscreenPhoto photo);

		void onAdReady(String adKey, AdController advert);
	}

}
