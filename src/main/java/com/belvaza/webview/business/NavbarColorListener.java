package com.belvaza.webview.business;

/**
 * 网页要求修改导航栏颜色时回调(color 为颜色值, navbarType 为 light/normal)。
 */
public interface NavbarColorListener {
	void onNavbarColorChanged(String color, String navbarType);
}
