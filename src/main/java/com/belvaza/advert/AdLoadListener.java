package com.belvaza.advert;

/**
 * Result of loading one advert.
 */
public interface AdLoadListener {
	void onAdClick();

	void onAdLoaded(AdResponse response);

	void onAdShow();

	void onError(int code, String message);
}
