package com.belvaza.advert;

/**
 * Size, in pixels, of the view an advert is shown in, and the banner slot it fills.
 */
public class ParameterData {
	private int adViewwidth;
	private int adViewHeight;
	private String bannerId;

	public int getAdViewwidth() {
		return adViewwidth;
	}

	public void setAdViewwidth(int adViewwidth) {
		this.adViewwidth = adViewwidth;
	}

	public int getAdViewHeight() {
		return adViewHeight;
	}

	public void setAdViewHeight(int adViewHeight) {
		this.adViewHeight = adViewHeight;
	}

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}
}
