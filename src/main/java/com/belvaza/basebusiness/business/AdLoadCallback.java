/*
 * Receives the ad load result for an AdLoadRunnable and forwards it to the owning splash manager's
 * listener. A loaded response holding an ad reports the ad as ready, and an error makes the splash
 * skip.
 */
package com.belvaza.basebusiness.business;

import com.belvaza.advert.AdLoadListener;
import com.belvaza.advert.AdResponse;
import com.belvaza.utils.LogUtil2;

class AdLoadCallback implements AdLoadListener {

	final AdLoadRunnable parent;

	AdLoadCallback(AdLoadRunnable parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAdClick() {
	}

	@Override
	public void onAdLoaded(AdResponse response) {
		// A response without an ad notifies the listener of nothing, so neither onAdReady nor
		// onSkip fires in that case.
		if (response.isExistAdResponse() && parent.owner.listener != null) {
			parent.owner.listener.onAdReady(parent.adKey, parent.owner.advert);
		}
	}

	@Override
	public void onAdShow() {
	}

	@Override
	public void onError(int code, String message) {
		LogUtil2.log(code + "");
		if (parent.owner.listener != null) {
			parent.owner.listener.onSkip();
		}
	}

}
