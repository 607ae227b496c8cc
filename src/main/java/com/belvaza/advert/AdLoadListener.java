package com.belvaza.advert;

/**
 * Result of loading one advert. Listeners name the events differently and override the names they
 * use. The loaders here report only onError (no ad SDK: AdFactory has no ad), which hands on to
 * onAdError, then onFailed.
 */
public interface AdLoadListener {
	/** The advert was clicked. */
	default void onAdClick() {
	}

	default void onAdLoaded(AdResponse response) {
	}

	default void onLoaded(AdResponse response) {
	}

	/** The advert was shown. */
	default void onAdShow() {
	}

	default void onError(int code, String message) {
		onAdError(code, message);
	}

	default void onAdError(int code, String message) {
		onFailed(code, message);
	}

	default void onFailed(int code, String message) {
	}

	/** The load starts. */
	default void onStart() {
	}

	default void onAdPrepared() {
	}

	/** The load is over. */
	default void onFinish() {
	}

	default void onAdFinished() {
	}
}
