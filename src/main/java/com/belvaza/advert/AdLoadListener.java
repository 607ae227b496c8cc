package com.belvaza.advert;

/**
 * Result of loading one advert. Listeners name the same events differently: a loader reports
 * through onStart, onError, onAdLoaded and onFinish, which hand on to the other names (onAdPrepared;
 * onAdError, then onFailed; onLoaded; onAdFinished), so a listener overrides the names it uses.
 */
public interface AdLoadListener {
	/** The advert was clicked. */
	default void onAdClick() {
	}

	default void onAdLoaded(AdResponse response) {
		onLoaded(response);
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
		onAdPrepared();
	}

	default void onAdPrepared() {
	}

	/** The load is over, after onAdLoaded or onError. */
	default void onFinish() {
		onAdFinished();
	}

	default void onAdFinished() {
	}
}
