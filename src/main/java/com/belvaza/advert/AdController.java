package com.belvaza.advert;

import android.view.ViewGroup;

/**
 * One advert: loadAd fetches it and reports through the listener; showAd puts it in a container.
 */
public interface AdController {
	void loadAd(ParameterData parameter, AdLoadListener listener);

	void showAd(ViewGroup container);
}
