/*
 * Runs on the UI thread to create the splash ad controller for a key. It stores the controller on
 * the manager so the callback can hand it to the listener, then starts loading with the manager's
 * ad view size.
 */
package com.belvaza.basebusiness.business;

import com.belvaza.advert.AdFactory;
import com.belvaza.advert.ParameterData;
import com.belvaza.utils.LogUtil2;

class AdLoadRunnable implements Runnable {

	final SplashScreenManager owner;
	final String adKey;

	AdLoadRunnable(SplashScreenManager manager, String adKey) {
		owner = manager;
		this.adKey = adKey;
	}

	@Override
	public void run() {
		// Stored on the owner before loadAd so that AdLoadCallback can read owner.advert once the
		// load finishes.
		owner.advert = AdFactory.create(adKey, owner.activity);
		ParameterData pd = new ParameterData();
		LogUtil2.logFormat("讯飞广告splash    adHeight =" + owner.adHeight + "&& adWidth =" + owner.adWidth);
		pd.setAdViewwidth(owner.adWidth);
		pd.setAdViewHeight(owner.adHeight);
		owner.advert.loadAd(pd, new AdLoadCallback(this));
	}
}
