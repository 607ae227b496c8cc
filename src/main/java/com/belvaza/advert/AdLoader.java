package com.belvaza.advert;

import android.view.View;

/**
 * Loads native adverts (home banners): loadAd fetches one and reports through the listener; the
 * page draws it itself, binds the view it is drawn in, and reports exposure and clicks back.
 */
public interface AdLoader {
	void loadAd(ParameterData parameter, AdLoadListener listener);

	void bindView(View adView);

	/** Reports that the advert was shown at the given place (1 splash, 2 banner). */
	void report(int place, AdResponse advert);

	/** Hands a click on the advert at the given place to the advert SDK. */
	void handleClick(int place, AdResponse advert, boolean fromUser);
}
