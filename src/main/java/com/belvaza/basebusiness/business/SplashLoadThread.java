/*
 * Picks the splash content on a background thread from the splash list cached in preferences as
 * JSON. Rows are split into valid and expired by their time window, and valid rows are sorted into
 * the manager's per-type lists. The first non-empty list by priority decides the action: custom,
 * operation, the two advert types, then default, otherwise skip.
 */
package com.belvaza.basebusiness.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.splashscreen.model.GetSplashScreenPhotoResult;
import com.belvaza.splashscreen.model.SplashscreenPhoto;

import java.util.List;

class SplashLoadThread extends Thread {
	final SplashScreenManager owner;

	SplashLoadThread(SplashScreenManager manager) {
		super();
		owner = manager;
	}

	@Override
	public void run() {
		// 检查是否存在要显示的启动图
		String splash = owner.preference.getSplashScreen();
		// No cached JSON means no splash, so the listener is told to skip.
		if (!TextUtils.isEmpty(splash)) {
			GetSplashScreenPhotoResult result = JSONObject.parseObject(splash,
					GetSplashScreenPhotoResult.class);
			if (result != null && result.getRows() != null) {
				List<SplashscreenPhoto> photos = result.getRows();
				for (int i = 0; i < photos.size(); i++) {
					// Classification uses the current time at this moment; isWithinValidPeriod
					// treats both bounds as inclusive.
					if (owner.isWithinValidPeriod(photos.get(i))) {
						owner.validPhotos.add(photos.get(i));
					} else {
						owner.expiredPhotos.add(photos.get(i));
					}
				}
			}
			// 分类
			if (owner.validPhotos.size() > 0) {
				// Types other than 0 to 4 match no branch and are never shown.
				for (SplashscreenPhoto splashPhoto : owner.validPhotos) {
					if (splashPhoto.getType() == SplashScreenManager.TYPE_CUSTOM) {
						owner.customPhotos.add(splashPhoto);
					} else if (splashPhoto.getType() == SplashScreenManager.TYPE_OPERATION) {
						owner.operationPhotos.add(splashPhoto);
					} else if (splashPhoto.getType() == SplashScreenManager.TYPE_SPECIAL_3) {
						owner.type3Photos.add(splashPhoto);// 广告
					} else if (splashPhoto.getType() == SplashScreenManager.TYPE_SPECIAL_4) {
						owner.type4Photos.add(splashPhoto);
					} else if (splashPhoto.getType() == SplashScreenManager.TYPE_DEFAULT) {
						owner.defaultPhotos.add(splashPhoto);
					}
				}
			}
			// A custom photo wins over an operation photo, so valid rows of types 1 and 2 show the
			// type 2 photo. Within one type, the first row in list order is used.
			if (owner.customPhotos.size() > 0) {
				// 显示定制
				owner.showSplash(owner.customPhotos.get(0));
			} else if (owner.operationPhotos.size() > 0) {
				// 显示运营
				owner.showSplash(owner.operationPhotos.get(0));
			}
			else if (owner.type3Photos.size() > 0) {
				// 显示广告
				owner.showAdvert("");
			}
			else if (owner.type4Photos.size() > 0) {
				// 显示广告
				owner.showAdvert("");
			}

			else if (owner.defaultPhotos.size() > 0) {
				// 显示默认
				owner.showSplash(owner.defaultPhotos.get(0));
			} else {
				// 跳过
				if (owner.listener != null) {
					// Also reached when the JSON parses to nothing or when every row is expired or
					// has an unlisted type.
					owner.listener.onSkip();
				}
			}
		} else {
			if (owner.listener != null) {
				owner.listener.onSkip();
			}
		}
	}
}
