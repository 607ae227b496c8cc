/*
 * Opens dataValue in the in-app web screen under "webpath". Null or empty data is rejected before
 * anything is stored.
 */
package com.belvaza.scheme.support;

import android.text.TextUtils;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=webBrowser：data 是要在应用内网页界面打开的网址（WXWebViewActivity 的 "webpath"）。
 */
public class WebBrowserDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		if (TextUtils.isEmpty(dataValue)) {
			return false;
		}
		data.put("webpath", dataValue);
		return true;
	}
}
