package com.belvaza.advert;

import com.belvaza.utils.LogUtil2;

/**
 * The splash advert that was shown: keeps its id so the home page can report it to the advert
 * SDK once it opens. The advert SDKs are not part of this build, so the report is only logged.
 */
public class AdvertHelper {
	private String advertId;

	public AdvertHelper(String advertId) {
		this.advertId = advertId;
	}

	public String getAdvertId() {
		return advertId;
	}

	/** Reports the advert shown at the given place (1 splash, 2 banner). */
	public void report(int place, String advertId, boolean clicked) {
		LogUtil2.debug("广告上报：位置 " + place + "，广告 " + advertId + (clicked ? "，已点击" : ""));
	}
}
